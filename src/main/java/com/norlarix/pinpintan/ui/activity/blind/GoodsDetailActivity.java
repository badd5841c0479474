/*
 * Shows one goods item's detail page and lets a viewer other than its owner act on it. With type 1
 * the viewer buys a resale item through a pay password dialog; with type 2 the viewer receives a
 * gift. initContentView reads the order number, goods id, friend id and type from the Intent.
 * initData relies on those fields and on the presenter built in initPresenter; it sets up the buy
 * bar and requests both the user's balance and the goods detail. The balance reply fills bankList,
 * which the pay password dialog and the pay type popup share through selectedPayBank. Scrolling
 * fades the toolbar and status bar in over the banner height, which a pre-draw listener measures.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.BannerImageHolder;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.presenter.BalancePresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.blind.GoodsDetailBean;
import com.norlarix.pinpintan.model.eventBus.OrderEventMessage;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoActivity;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.view.GoodsDetailCallback;
import com.norlarix.pinpintan.views.MyRecyclerView;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ScrollChangeScrollView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends TempMainActivity implements ScrollChangeScrollView.ScrollViewListener {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.scroll_view)
    ScrollChangeScrollView scrollView;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R.id.cl_buy)
    ConstraintLayout clBuy;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * banner 高度
     */
    private int bannerHeight;
    /**
     * Created in initLoading and reused by onScrollChanged2, so initLoading must run before the
     * first scroll event.
     */
    private StatusBarHelper statusBarHelper;
    /**
     * orderNo comes from the "no" extra, and an empty value hides the buy bar. friendId is the
     * item owner's id. sellMoney stays null until the goods detail reply sets it.
     */
    private String orderNo,goodsId,friendId,sellMoney;
    /**
     * Read from the "type" extra, defaulting to 0. A value of 1 means a resale purchase and 2
     * means receiving a gift.
     */
    private int orderType;
    private BalancePresenter presenter;
    private BaseRecyclerAdapter<String> descAdapter;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Holds the payment sources rebuilt on each balance reply. The same list instance is handed to
     * PayTypeDialogView.
     */
    private List<BankListBean.DataBean.ListBean>bankList;
    /**
     * Null until the first successful balance reply, which selects the first entry. The pay type
     * popup can replace it later.
     */
    private BankListBean.DataBean.ListBean selectedPayBank;
    private Intent chatIntent;

    /**
     * The chat button sends a logged-out user to the password login screen. A logged-in user goes
     * to ChatActivity when friendId is in the member map and marked as a friend, and to
     * FriendInfoActivity otherwise.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_chat, R.id.btn_buy})
    protected void OnViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_chat:
                if (!UserInfoPrefs.isLoginType()) {// 登录
                    startActivity(new Intent(this, LoginWithPwdActivity.class));
                } else {
                    MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(friendId);
                    if (memberBeanRealm != null && memberBeanRealm.getIsFriend()) {
                        chatIntent = new Intent(this, ChatActivity.class);
                        chatIntent.putExtra("friendId", friendId);
                        // A non-empty friend remark is shown in place of the nickname.
                        chatIntent.putExtra("nickName", StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark());
                        chatIntent.putExtra("avatarUrl", memberBeanRealm.getAvatarUrl());
                    } else {
                        chatIntent = new Intent(this, FriendInfoActivity.class);
                        chatIntent.putExtra("friendId", friendId);
                    }
                    startActivity(chatIntent);
                }
                break;
            case R.id.btn_buy:
                // Disabled to block repeated taps while a payment or claim is pending. onDismiss
                // of the pay dialog, the no-pay-source path in showPayPasswordDialog and
                // onLoadFailed turn it back on.
                btnBuy.setEnabled(false);
                if (orderType == 1){
                    showPayPasswordDialog(sellMoney);
                }else if (orderType == 2){
                    // Claiming a gift sends the current user's alias and the order number to the
                    // presenter, and the reply comes back through the callbacks built in
                    // initPresenter.
                    presenter.loadTransferRecords(UserInfoPrefs.getAlias(),orderNo);
                }
                break;
        }

    }

    /**
     * Closes the dialog if it is showing and drops the reference, so the next
     * showPayPasswordDialog call builds a new one.
     */
    private void dismissPayPasswordDialog() {
        Dialog dialog = payPasswordDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissPayPasswordDialog();
        // Pairs with the register call in initContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Created lazily because onUserBalanceLoaded clears and appends to this list.
        if (bankList == null){
            bankList = new ArrayList<>();
        }
        // The buy bar appears only when the logged-in alias differs from friendId, so an owner
        // viewing their own item sees no buy bar.
        if (!StringUtils.isEqual(UserInfoPrefs.getAlias(),friendId)){
            clBuy.setVisibility(View.VISIBLE);
            // A resale item shows the price row and chat button with buy text. Any other type
            // hides both and shows the receive-gift text.
            if (orderType == 1){
                llPrice.setVisibility(View.VISIBLE);
                btnChat.setVisibility(View.VISIBLE);
                btnBuy.setText(getString(R.string.go_buy_resale));
            }else {
                llPrice.setVisibility(View.GONE);
                btnChat.setVisibility(View.GONE);
                btnBuy.setText(getString(R.string.goods_receive_gift));
            }
        }else {
            clBuy.setVisibility(View.GONE);
        }
        // A missing order number hides the bar whatever the branch above chose.
        if (StringUtils.isEmpty(orderNo)){
            clBuy.setVisibility(View.GONE);
        }
        // Strikes through the original price so it reads as the pre-discount figure next to the
        // selling price.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A staggered grid with one span acts as a plain vertical list of description images.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initBannerHeightListener();
        scrollView.setScrollViewListener(this);
        // The balance is requested up front so that selectedPayBank is usually set before the user
        // taps buy.
        presenter.loadUserBalance();
        presenter.loadGoodsDetail(orderNo,goodsId);
    }

    @Override
    protected void initTitle() {
        // Color.alpha(0) returns 0, which as a color is fully transparent, so the toolbar starts
        // invisible over the banner.
        toolbar.setBackgroundColor(Color.alpha(0));
    }

    @Override
    protected void initPresenter() {
        GoodsDetailCallback baseCallback = new GoodsDetailCallback() {
            @Override
            public void onGoodsDetailLoaded(GoodsDetailBean dataBean) {
                // A code of 0 marks success. Any other code leaves the views as they were.
                if (dataBean.getCode() == 0){
                    // Kept for showPayPasswordDialog, which is called with this amount from the
                    // buy click and from the pay type popup.
                    sellMoney = dataBean.getData().getSellMoney();
                    tvGoodsTitle.setText(dataBean.getData().getGoodsName());
                    // The selling price goes in the coupon field, and the goods price goes in the
                    // struck-through field.
                    tvCouponPrice.setText(getString(R.string.amount_rmb,sellMoney));
                    tvPrice.setText(getString(R.string.amount_rmb,dataBean.getData().getGoodsPrice()));
                    // An empty description hides its text view, so no blank gap is left.
                    if (StringUtils.isEmpty(dataBean.getData().getDescStr())){
                        tvGoodsDesc.setVisibility(View.GONE);
                    }else {
                        tvGoodsDesc.setVisibility(View.VISIBLE);
                        tvGoodsDesc.setText(dataBean.getData().getDescStr());
                    }
                    setBannerImages(dataBean.getData().getBanner());
                    showDescPics(dataBean.getData().getDescPic());
                }
            }

            @Override
            public void onUserBalanceLoaded(UserBalanceBean balanceBean) {
                if (balanceBean.getCode() == 0){
                    // Cleared first so that a repeated balance reply replaces the two entries
                    // instead of duplicating them.
                    bankList.clear();
                    // The first entry is small change with payCode 1. Its cardNo field carries the
                    // balance amount shown in the pay dialog.
                    BankListBean.DataBean.ListBean listBean1 = new BankListBean.DataBean.ListBean();
                    listBean1.setBankName(getString(R.string.small_change));
                    listBean1.setBankImg(R.mipmap.ic_small_change);
                    listBean1.setPayCode(1);
                    listBean1.setCardToken("");
                    listBean1.setCardNo(balanceBean.getData().getBalance());
                    bankList.add(listBean1);

                    // The second entry is the wallet with payCode 2, and its cardNo carries that
                    // wallet's balance.
                    BankListBean.DataBean.ListBean listBean2 = new BankListBean.DataBean.ListBean();
                    listBean2.setBankName(getString(R.string.alipay_wallet));
                    listBean2.setBankImg(R.mipmap.ic_alipay);
                    listBean2.setPayCode(2);
                    listBean2.setCardToken("");
                    listBean2.setCardNo(balanceBean.getData().getAliBalance());
                    bankList.add(listBean2);
                    // Every successful balance reply resets the selection to the small-change
                    // entry.
                    selectedPayBank = bankList.get(0);
                }
            }

            @Override
            public void onLoadFailed(ApiResult apiResult) {
                // A code of 0 here is taken to mean the goods are sold out, so the buy button is
                // hidden.
                if (apiResult.getCode() == 0){
                    showToast(getString(R.string.goods_sold_out));
                    btnBuy.setVisibility(View.GONE);
                    btnBuy.setEnabled(false);
                }else {
                    showToast(apiResult.getMsg());
                }
                btnBuy.setEnabled(true);
            }

            @Override
            public void onPayFailed(ApiResult apiResult) {
                // A code of 0 is reported as a successful purchase. For a resale order, an
                // OrderEventMessage with code 1 is posted so that subscribers can react.
                if (apiResult.getCode() == 0){
                    showToast(getString(R.string.buy_success));
                    if (orderType == 1){
                        OrderEventMessage orderEventMessage = new OrderEventMessage();
                        orderEventMessage.setCode(1);
                        EventBus.getDefault().post(orderEventMessage);
                    }
                }else {
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void load(ResultCode code, String data) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void stop() {
                // Ends the loading indicator started by showLoadingWithMessage when a payment is
                // submitted.
                dismissProgress();
            }

            @Override
            public void release() {

            }
        };
        // The presenter reports every result through this callback.
        presenter = new BalancePresenter(baseCallback);
    }

    @Override
    protected void initLoading() {
        // Configures the status bar for the R.id.root view with dark text. The helper is kept for
        // the later scroll-driven updates.
        statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.setRootViewId(R.id.root);
        statusBarHelper.setDarkFont(true);
        statusBarHelper.addTag("GoodsDetailActivity");
        statusBarHelper.init();
    }

    /**
     * An empty list returns early and leaves the banner without pages. Otherwise the pages turn
     * automatically every 5000 ms with centred dot indicators.
     */
    private void setBannerImages(List<String>list){
        if (list.isEmpty()){
            return;
        }
        banner.setPages(BannerImageHolder::new, list)
                .setPageIndicator(new int[]{R.drawable.banner_dot_normal, R.drawable.banner_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
    }

    /**
     * The first call builds the adapter on the given list, and each row loads one image URL into
     * R.id.image. Later calls only notify the existing adapter.
     */
    private void showDescPics(List<String>list){
        if (descAdapter == null){
            descAdapter = new BaseRecyclerAdapter<String>(this,R.layout.item_goods_desc_pic,list) {
                @Override
                public void convert(RecyclerViewHolder holder, String item) {
                    ImageView imageView = holder.getView(R.id.image);
                    ImageLoader.loadImage(item,imageView);
                }
            };
            rvList.setAdapter(descAdapter);
        }else {
            descAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered before the layout is set. EventBus needs the @Subscribe onEvent method below
        // to accept this registration.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_goods_detail);
        // Extras are read under the keys "no", "goods_id", "friendId" and "type". initData depends
        // on these values.
        orderNo = getIntent().getStringExtra("no");
        goodsId = getIntent().getStringExtra("goods_id");
        friendId = getIntent().getStringExtra("friendId");
        orderType = getIntent().getIntExtra("type",0);
    }

    /**
     * With no pay source yet (the balance has not arrived), the method re-enables the buy button,
     * requests the balance again and returns. The user must then tap buy again.
     */
    private void showPayPasswordDialog(String money) {
        if (selectedPayBank == null) {
            btnBuy.setEnabled(true);
            presenter.loadUserBalance();
            return;
        }
        // The dialog is built once and reused. Later calls, including those from the pay type
        // popup, only refresh the pay info and show it again.
        if (null == payPasswordDialog) {
            payPasswordDialog = ShowPayPasswordDialog.create(this);
            payPasswordDialog.setTitleText(getString(R.string.resale_buy));
            payPasswordDialog.setMode(1);
            payPasswordDialog.setBackCancelable(true);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String pwd) {
                    showLoadingWithMessage(false,"");
                    //支付
                    presenter.submitWithdraw(orderNo,pwd,selectedPayBank.getPayCode());
                }

                @Override
                public void onPayTypeClick(String action) {
                    showPayTypeDialog();
                }

                @Override
                public void onDismiss() {
                    // Any dismissal re-enables the buy button that was disabled on tap.
                    btnBuy.setEnabled(true);
                }

                @Override
                public void onCancel() {
                }
            });
            //设置提示语
            payPasswordDialog.setDescription(StringUtils.concat(getString(com.huawei.hms.stats.R.string.app_name), StringUtils.concat(getString(R.string.red_packet))));

            // The icon follows payCode: 1 shows the small-change icon, and any other value shows
            // the wallet icon. For example, choosing the payCode 2 entry in the popup shows the
            // wallet icon with that wallet's balance.
            payPasswordDialog.setPayInfo(selectedPayBank.getPayCode() == 1?R.mipmap.ic_small_change:R.mipmap.ic_alipay,selectedPayBank.getBankName(),selectedPayBank.getCardNo(),money);
            payPasswordDialog.setOutsideCancelable(false);//外部点击弹框不消失
            payPasswordDialog.show();
        } else {
            payPasswordDialog.setPayInfo(selectedPayBank.getPayCode() == 1?R.mipmap.ic_small_change:R.mipmap.ic_alipay,selectedPayBank.getBankName(),selectedPayBank.getCardNo(),money);
            payPasswordDialog.show();
        }
    }

    /**
     * Opens a popup listing bankList with the current selection marked. A pick updates
     * selectedPayBank, and onRefresh reopens the pay password dialog so it shows the new source.
     */
    private void showPayTypeDialog(){
        ActionSheet.ActionSheetBuilder builder= new ActionSheet.ActionSheetBuilder(this);
        builder.setCancelable(false);// 不可取消
        builder.setDismissOnTouchOutside(true);
        builder.setFocusable(true);

        BasePopupView basePopupView = new PayTypeDialogView(this, new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean item) {
                selectedPayBank = item;
            }

            @Override
            public void onRefresh() {
                showPayPasswordDialog(sellMoney);
            }
        },bankList,selectedPayBank);
        builder.setPopupView(basePopupView);
        basePopupView.show();
    }

    /**
     * At y ≤ 0 the toolbar and status bar are fully transparent. For 0 < y ≤ bannerHeight the
     * alpha is y / bannerHeight, so a 600 px banner scrolled 150 px gives 0.25. Past the banner
     * nothing is updated and the last alpha stays. While bannerHeight is still 0, the middle
     * branch cannot match.
     */
    @Override
    public void onScrollChanged2(ScrollChangeScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {        //设置标题的背景颜色
            toolbar.setBackgroundColor(Color.alpha(0));
            statusBarHelper.statusBarColor(R.color.goods_detail_status_bar);
            statusBarHelper.setStatusBarTextColor(R.color.goods_detail_status_text);
            statusBarHelper.setBackgroundView(toolbar);
            statusBarHelper.setAlpha(0);
            statusBarHelper.init();
        } else if (y > 0 && y <= bannerHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            statusBarHelper.statusBarColor(R.color.goods_detail_status_bar);
            statusBarHelper.setStatusBarTextColor(R.color.goods_detail_status_text);
            statusBarHelper.setBackgroundView(toolbar);
            statusBarHelper.setAlpha((float) y/bannerHeight);
            statusBarHelper.init();
        }
    }

    /**
     * 获取轮播图的高度
     */
    private void initBannerHeightListener() {
        // 渲染完成后再调用getMeasuredHeight()，否则为0
        ViewTreeObserver vto = banner.getViewTreeObserver();
        // getMeasuredHeight is 0 before layout, so the height is read before each draw. The
        // listener is never removed and keeps bannerHeight current, and returning true lets the
        // draw proceed.
        vto.addOnPreDrawListener(() -> {
            bannerHeight = banner.getMeasuredHeight();
            return true;
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(OrderEventMessage message) {

    }

}
