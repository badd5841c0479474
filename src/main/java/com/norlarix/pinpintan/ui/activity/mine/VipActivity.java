/*
 * Shows the user's VIP level and the benefits of each of six levels, and opens a pay-password
 * dialog to buy one. initData reads the level and two start dates from ChatDaoUtil, fills the
 * profile header, builds one VipCardFragment per level in a swiping pager, and builds six benefit
 * lists, one per page. Selecting a page copies that page's list into currentCards, refreshes the
 * three-column grid, and shows or relabels btnVip by comparing the page with vipLevel. The buy
 * button maps the current page to a fixed price and passes it to showPayDialog.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.util.ScalePageTransformer;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.VipEventMessage;
import com.norlarix.pinpintan.model.mine.VipCardBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.ui.fragment.mine.VipCardFragment;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP
 */
public class VipActivity extends TempActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.viewPager)
    TempSideSlipViewPager viewPager;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.btn_vip)
    Button btnVip;

    private ShowPayPasswordDialog payPasswordDialog;
    private BaseRecyclerAdapter<VipCardBean> cardAdapter;
    /**
     * The one list handed to cardAdapter; each page change refills it in place instead of
     * replacing it.
     */
    private List<VipCardBean> currentCards;
    /**
     * Benefit lists for pages 0 to 5, built once in initData; the first three beans in each list
     * are the same objects, shared by all six lists.
     */
    private List<VipCardBean> cardsPage0;
    private List<VipCardBean> cardsPage1;
    private List<VipCardBean> cardsPage2;
    private List<VipCardBean> cardsPage3;
    private List<VipCardBean> cardsPage4;
    private List<VipCardBean> cardsPage5;
    private ChatDaoUtil chatDaoUtil;
    /**
     * Level read from ChatDaoUtil in initData; levels 1 to 6 match pager pages 0 to 5, and level 0
     * gets the buy_vip label with no badge.
     */
    private int vipLevel;

    @OnClick({R.id.iv_back, R.id.tv_look_rules, R.id.btn_vip})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_rules:
                startActivity(new Intent(this, VipRuleActivity.class));
                break;
            case R.id.btn_vip:
                // Prices follow page order, so page 0 costs 10 and page 5 costs 1000; an index
                // outside 0 to 5 falls back to 0. Example: a user viewing the fourth card (index
                // 3) gets a dialog for 200.
                int currentItem = viewPager.getCurrentItem();
                String price;
                switch (currentItem) {
                    case 0:
                        price = "10";
                        break;
                    case 1:
                        price = "50";
                        break;
                    case 2:
                        price = "100";
                        break;
                    case 3:
                        price = "200";
                        break;
                    case 4:
                        price = "500";
                        break;
                    case 5:
                        price = "1000";
                        break;
                    default:
                        price = "0";
                        break;
                }
                showPayDialog(price);
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void initData() {
        chatDaoUtil = new ChatDaoUtil();
        // The level and both start dates come from ChatDaoUtil, keyed by the stored alias; this
        // class only passes the dates on to the card fragments.
        vipLevel = chatDaoUtil.queryVip(UserInfoPrefs.getAlias());
        long vipStartDate1 = chatDaoUtil.queryVipStartDate(UserInfoPrefs.getAlias(), 1);
        long vipStartDate2 = chatDaoUtil.queryVipStartDate(UserInfoPrefs.getAlias(), 2);
        ImageLoader.loadImage(UserInfoPrefs.getAvatar(), ivAvatar);
        tvNickName.setText(UserInfoPrefs.getNickName());
        tvId.setText(StringUtils.concat("id：" + UserInfoPrefs.getAlias()));

        // This is the state before any page change: the button is hidden for any level above 1,
        // and it is labelled buy_vip only when vipLevel is 0. Example: level 1 shows the button
        // with bug_vip_like, while level 3 hides it.
        if (vipLevel > 1) {
            btnVip.setVisibility(View.GONE);
        }else {
            btnVip.setVisibility(View.VISIBLE);
        }
        if (vipLevel + 1 == 1) {
            btnVip.setText(getString(R.string.buy_vip));
        }else {
            btnVip.setText(getString(R.string.bug_vip_like));
        }


        // Levels 1 to 6 each get their own badge; 0, negative values and anything above 6 hide the
        // badge entirely.
        switch (vipLevel) {
            case 1:
                ivVip.setImageDrawable(getDrawable(R.drawable.icon_vip_1));
                break;
            case 2:
                ivVip.setImageDrawable(getDrawable(R.drawable.icon_vip_2));
                break;
            case 3:
                ivVip.setImageDrawable(getDrawable(R.drawable.icon_vip_3));
                break;
            case 4:
                ivVip.setImageDrawable(getDrawable(R.drawable.icon_vip_4));
                break;
            case 5:
                ivVip.setImageDrawable(getDrawable(R.drawable.icon_vip_5));
                break;
            case 6:
                ivVip.setImageDrawable(getDrawable(R.drawable.icon_vip_6));
                break;
            default:
                ivVip.setVisibility(View.GONE);
                break;
        }

        List<Fragment> list = new ArrayList<>();
        // i runs from 1 to 6, so page index p shows level p + 1; every fragment also receives the
        // user's level and both start dates.
        for (int i = 1; i < 7; i++) {
            list.add(VipCardFragment.newInstance(vipLevel,i, vipStartDate1, vipStartDate2));
        }
        new FragmentPageAdapter(obtainFragmentManager(), viewPager, list);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        // Set before the listener is added, so no onPageSelected runs for the first page; initData
        // fills currentCards from cardsPage0 itself further down.
        viewPager.setCurrentItem(0);
        // The listener reads currentCards and the page lists, which are created below in this same
        // method, so they must exist before the first page change arrives.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing and then copying keeps the same list object in use; an index outside 0
                // to 5 leaves the grid empty.
                currentCards.clear();
                switch (position) {
                    case 0:
                        currentCards.addAll(cardsPage0);
                        break;
                    case 1:
                        currentCards.addAll(cardsPage1);
                        break;
                    case 2:
                        currentCards.addAll(cardsPage2);
                        break;
                    case 3:
                        currentCards.addAll(cardsPage3);
                        break;
                    case 4:
                        currentCards.addAll(cardsPage4);
                        break;
                    case 5:
                        currentCards.addAll(cardsPage5);
                        break;
                }
                // cardAdapter stays null until initCardList runs at the end of initData.
                if (cardAdapter != null) {
                    cardAdapter.notifyDataSetChanged();
                }
                // Page p stands for level p + 1. Example with vipLevel 3: page 1 (level 2) hides
                // the button, page 2 (level 3) shows it labelled buy_vip, and page 4 shows it
                // labelled bug_vip_like.
                if (vipLevel > (position + 1)) {
                    btnVip.setVisibility(View.GONE);
                }else {
                    btnVip.setVisibility(View.VISIBLE);
                }
                if (vipLevel == (position + 1)) {
                    btnVip.setText(getString(R.string.buy_vip));
                }else {
                    btnVip.setText(getString(R.string.bug_vip_like));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        currentCards = new ArrayList<>();
        cardsPage0 = new ArrayList<>();
        cardsPage1 = new ArrayList<>();
        cardsPage2 = new ArrayList<>();
        cardsPage3 = new ArrayList<>();
        cardsPage4 = new ArrayList<>();
        cardsPage5 = new ArrayList<>();

        // Six rows are built by index: rows 0 to 2 go on every page, row 3 (chong_100 with amounts
        // 100 to 2000) on pages 1 to 5, row 4 (red_220 with amounts 300 to 800) on pages 2 to 5,
        // and row 5 only on page 5. The resulting sizes are 3 cards on page 0, 4 on page 1, 5 on
        // pages 2 to 4, and 6 on page 5.
        for (int i = 0; i < 6; i++) {
            VipCardBean cardBean = new VipCardBean();
            switch (i){
                case 0:
                    //所有的都有
                    cardBean.setContent(getString(R.string.lowest_vip));
                    cardBean.setPicRes(R.drawable.icon_1_vip);

                    // The same bean object goes into all six lists, so changing it changes every
                    // page.
                    cardsPage0.add(cardBean);

                    cardsPage1.add(cardBean);

                    cardsPage2.add(cardBean);

                    cardsPage3.add(cardBean);

                    cardsPage4.add(cardBean);

                    cardsPage5.add(cardBean);
                    break;
                case 1:
                    //所有的都有
                    cardBean.setContent(getString(R.string.vip_gold));
                    cardBean.setPicRes(R.drawable.icon_child);

                    cardsPage0.add(cardBean);

                    cardsPage1.add(cardBean);

                    cardsPage2.add(cardBean);

                    cardsPage3.add(cardBean);

                    cardsPage4.add(cardBean);

                    cardsPage5.add(cardBean);


                    break;
                case 2:
                    //所有的都有
                    cardBean.setContent(getString(R.string.lowest_vip));
                    cardBean.setPicRes(R.drawable.icon_huang_niu);

                    cardsPage0.add(cardBean);

                    cardsPage1.add(cardBean);

                    cardsPage2.add(cardBean);

                    cardsPage3.add(cardBean);

                    cardsPage4.add(cardBean);

                    cardsPage5.add(cardBean);
                    break;
                case 3:
                    // Each page gets its own bean here, with its own amount formatted into
                    // R.string.chong_100.
                    cardsPage1.add(new VipCardBean(getString(R.string.chong_100, "100"), R.drawable.icon_xin_xing));
                    cardsPage2.add(new VipCardBean(getString(R.string.chong_100, "200"), R.drawable.icon_xin_xing));
                    cardsPage3.add(new VipCardBean(getString(R.string.chong_100, "500"), R.drawable.icon_xin_xing));
                    cardsPage4.add(new VipCardBean(getString(R.string.chong_100, "1000"), R.drawable.icon_xin_xing));
                    cardsPage5.add(new VipCardBean(getString(R.string.chong_100, "2000"), R.drawable.icon_xin_xing));

                    break;
                case 4:
                    cardsPage2.add(new VipCardBean(getString(R.string.red_220, "300"), R.drawable.icon_hong_bao));
                    cardsPage3.add(new VipCardBean(getString(R.string.red_220, "400"), R.drawable.icon_hong_bao));
                    cardsPage4.add(new VipCardBean(getString(R.string.red_220, "500"), R.drawable.icon_hong_bao));
                    cardsPage5.add(new VipCardBean(getString(R.string.red_220, "800"), R.drawable.icon_hong_bao));
                    break;
                case 5:
                    cardBean.setContent(getString(R.string.vip_fen));
                    cardBean.setPicRes(R.drawable.icon_li_wu);

                    cardsPage5.add(cardBean);
                    break;
            }

        }
        // The grid opens on page 0's cards, matching the pager's first item.
        currentCards.addAll(cardsPage0);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        initCardList();
    }

    private void initCardList() {

        // Built over currentCards, which onPageSelected refills before notifying this adapter.
        cardAdapter = new BaseRecyclerAdapter<VipCardBean>(this, R.layout.item_vip_card, currentCards) {
            @Override
            public void convert(RecyclerViewHolder holder, VipCardBean data) {
                holder.setText(R.id.tv_content, data.getContent());
                // This is checked at bind time against the pager's current page, so after
                // notifyDataSetChanged the grid follows the page just selected. On the user's own
                // level each position gets a fixed open icon instead of the bean's picRes;
                // positions 0 to 5 cover the at most six cards a page holds.
                if (vipLevel == (viewPager.getCurrentItem() + 1)) {
                    //当前vip等级 对应 查看的tab
                    int index = holder.getItemIndex();
                    switch (index) {
                        case 0:
                            holder.setImageResource(R.id.iv_pic, R.drawable.icon_open_vip_1);
                            break;
                        case 1:
                            holder.setImageResource(R.id.iv_pic, R.drawable.icon_open_child);
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv_pic, R.drawable.icon_open_niubi);
                            break;
                        case 3:
                            holder.setImageResource(R.id.iv_pic, R.drawable.icon_open_xingxing);
                            break;
                        case 4:
                            holder.setImageResource(R.id.iv_pic, R.drawable.icon_open_red);
                            break;
                        case 5:
                            holder.setImageResource(R.id.iv_pic, R.drawable.icon_open_lihuang);
                            break;
                    }
                }else {
                    holder.setImageResource(R.id.iv_pic, data.getPicRes());
                }
            }
        };
        rvList.setAdapter(cardAdapter);

    }


    /**
     * 显示支付对话框
     */
    private void showPayDialog(String price) {
        // Each tap builds a new dialog and overwrites payPasswordDialog. Outside taps do not close
        // it, and its onDismiss re-enables btnVip.
        payPasswordDialog = ShowPayPasswordDialog.create(VipActivity.this);
        payPasswordDialog.setTitleText(getString(R.string.see_money));
        payPasswordDialog.setMode(3);
        payPasswordDialog.setHintText(getString(R.string.input_pay_password));
        payPasswordDialog.setOutsideCancelable(false);
        payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {

            @Override
            public void onPasswordEntered(String psd) {
                showProgressDialog(false, "正在发起支付...");
            }

            @Override
            public void onDismiss() {
                btnVip.setEnabled(true);
            }

            @Override
            public void onPasswordError() {
                showToast(getString(R.string.psd_error));
            }

            @Override
            public void onClose() {

            }

        });
        payPasswordDialog.setDescription(StringUtils.concat(getString(com.huawei.hms.stats.R.string.app_name), StringUtils.concat(getString(R.string.see_money))));
        // price is the string OnViewClicked chose from the pager index.
        payPasswordDialog.setAmount(price);
        payPasswordDialog.setShowPayType(false);
        payPasswordDialog.show();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(VipEventMessage model) {
    }

    /**
     * Does nothing when no dialog exists; otherwise it closes a dialog that is showing and drops
     * the reference.
     */
    private void dismissPayDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissPayDialog();
        super.onDestroy();
    }
}
