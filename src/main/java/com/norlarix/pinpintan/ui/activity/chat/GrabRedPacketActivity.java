/*
 * Shows the result of one red packet. It reads a GrabRedPacketBean, a friend id and a numeric type
 * from the launching intent, then fills the header, the amount area and a list of receivers from
 * that bean. initContentView must run before initData, because initData uses redPacketBean,
 * friendId, packetType and chatDaoUtil directly. Receiver names and avatars are updated from the
 * application's in-memory member map before the list adapter is built over that same receivers
 * list. The two navigation clicks pass payCode, read from the bean in initData, to the next
 * screen, and onDestroy releases the ChatDaoUtil.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.ui.activity.wallet.RedPacketRecordActivity;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GrabRedPacketActivity extends TempMainActivity {

    @BindView(R.id.ll_back_view_title)
    LinearLayout toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_fight)
    ImageView ivFight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_go_wallet)
    TextView tvGoWallet;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    /**
     * Each navigation click overwrites this field with a fresh Intent before starting the next
     * screen.
     */
    private Intent intent;

    /**
     * Created on the first initToolbar call; once it is non-null, later calls only notify it of
     * changes.
     */
    private BaseRecyclerAdapter<GrabRedPacketBean.DataBean.ReceiversListBean> adapter;
    /**
     * Read from the "content" extra; every value on the screen comes from its data part, so it
     * must be non-null by the time initData runs.
     */
    private GrabRedPacketBean redPacketBean;
    /**
     * Holds no value when the "friendId" extra is absent. That choice switches the content line
     * and also the zero-amount text for status "2".
     */
    private String friendId;
    /**
     * payCode is copied from the bean in initData and sent as the "type" extra by both navigation
     * clicks. packetType comes from the "type" extra and is -1 when that extra is missing.
     */
    private int payCode, packetType;
    /**
     * Created in initContentView and released in onDestroy; initData uses it to look up a locally
     * stored friend remark.
     */
    private ChatDaoUtil chatDaoUtil;

    @Override
    protected void initData() {

        // Types 1 to 9 each pick the matching numbered mipmap as the header background. Any other
        // value, including the -1 default, falls back to the mg_btm drawable.
        switch (packetType) {
            case 1:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_1);
                break;
            case 2:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_2);
                break;
            case 3:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_3);
                break;
            case 4:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_4);
                break;
            case 5:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_5);
                break;
            case 6:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_6);
                break;
            case 7:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_7);
                break;
            case 8:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_8);
                break;
            case 9:
                clTitle.setBackgroundResource(R.mipmap.mg_btm_9);
                break;
            default:
                clTitle.setBackgroundResource(R.drawable.mg_btm);
                break;
        }
        // Must be set here, because both click handlers forward payCode and have no other source
        // for it.
        payCode = redPacketBean.getData().getPayCode();
        // A blank remark is replaced by a fixed string resource, so the remark line is never left
        // empty.
        tvRemark.setText(StringUtils.isEmpty(redPacketBean.getData().getRemark()) ? getString(R.string.text_grpivate_chat_str_3) : redPacketBean.getData().getRemark());
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), redPacketBean.getData().getAvatarUrl(), ivAvatar);

        // A remark stored for the sender's alias under the current user's alias takes priority
        // over the bean's nickname. Each use repeats the same query.
        if (StringUtils.isNotEmpty(chatDaoUtil.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), redPacketBean.getData().getAlias()))) {
            if (StringUtils.isNotEmpty(chatDaoUtil.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), redPacketBean.getData().getAlias())))
                tvName.setText(getString(R.string.text_point_friends_red_packet, chatDaoUtil.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), redPacketBean.getData().getAlias())));
        } else
            tvName.setText(getString(R.string.text_point_friends_red_packet, redPacketBean.getData().getNickName()));
        tvTime.setText(redPacketBean.getData().getCreateTime());
        ivFight.setVisibility(View.GONE);
        // Without a friend id, the line is formatted from receiverNum, allNum and amount, for
        // example 3, 5 and the total amount.
        if (StringUtils.isEmpty(friendId))
            tvContent.setText(getString(R.string.text_inte_num_open, redPacketBean.getData().getReceiverNum(), redPacketBean.getData().getAllNum(), redPacketBean.getData().getAmount()));
        else {
            if (StringUtils.toDouble((Object) redPacketBean.getData().getAllNum()) == StringUtils.toDouble((Object) redPacketBean.getData().getReceiverNum()))
                tvContent.setText(getString(R.string.text_am_less_time, redPacketBean.getData().getAmount()));
            else
                tvContent.setText(getString(R.string.text_rec_adv_mon, redPacketBean.getData().getAmount()));
        }
        // Status "1" with a received amount that converts to 0 (for example "0.00") shows a
        // placeholder and hides the currency label and the wallet link. A non-zero amount is shown
        // as is, with both of those views visible.
        if (StringUtils.isEqual("1", redPacketBean.getData().getStatus())) {
            if (StringUtils.toDouble((Object) redPacketBean.getData().getReceivedAmount()) == 0) {
                tvAmount.setText(getString(R.string.text_inv_head));
                tvYuan.setVisibility(View.GONE);
                tvGoWallet.setVisibility(View.GONE);
            } else {
                tvAmount.setText(redPacketBean.getData().getReceivedAmount());
                tvYuan.setVisibility(View.VISIBLE);
                tvGoWallet.setVisibility(View.VISIBLE);
            }
        } else if (StringUtils.isEqual("2", redPacketBean.getData().getStatus())) {
            // Status "2" also branches on the received amount. When it is zero, the text depends
            // on whether a friend id was passed.
            if (StringUtils.toDouble((Object) redPacketBean.getData().getReceivedAmount()) == 0) {
                if (StringUtils.isNotEmpty(friendId))
                    tvAmount.setText(getString(R.string.text_vie_inf));
                else
                    tvAmount.setText(getString(R.string.text_req_sta));
                tvYuan.setVisibility(View.GONE);
                tvGoWallet.setVisibility(View.GONE);
            } else {
                tvAmount.setText(redPacketBean.getData().getReceivedAmount());
                tvYuan.setVisibility(View.VISIBLE);
                tvGoWallet.setVisibility(View.VISIBLE);
            }
        } else {
            // Any status other than "1" or "2" shows text_vie_fai_mon and hides the currency label
            // and the wallet link.
            tvAmount.setText(getString(R.string.text_vie_fai_mon));
            tvYuan.setVisibility(View.GONE);
            tvGoWallet.setVisibility(View.GONE);
        }

        // Only non-empty local values replace the bean's fields, so a member stored with a blank
        // nickname keeps the nickname from the bean. This runs before the adapter is built, so the
        // rows show the updated values.
        for (GrabRedPacketBean.DataBean.ReceiversListBean bean : redPacketBean.getData().getReceivers()) {
            MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(bean.getAlias());
            if (memberBeanRealm != null) {
                if (StringUtils.isNotEmpty(memberBeanRealm.getNickName()))
                    bean.setNickName(memberBeanRealm.getNickName());
                if (StringUtils.isNotEmpty(memberBeanRealm.getAvatarUrl()))
                    bean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                if (StringUtils.isNotEmpty(memberBeanRealm.getFriendRemark()))
                    bean.setFriendRemark(memberBeanRealm.getFriendRemark());
            }
        }

        // One column in vertical orientation, so the staggered grid lays out as a plain vertical
        // list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();

    }

    /**
     * Despite its name, this builds the adapter over the bean's receivers list on the first call
     * and only refreshes it on later calls.
     */
    private void initToolbar() {
        if (null == adapter) {
            // The adapter wraps the bean's own receivers list, so edits made to that list appear
            // after notifyDataSetChanged.
            adapter = new BaseRecyclerAdapter<GrabRedPacketBean.DataBean.ReceiversListBean>(this,
                    R.layout.item_grab_red_packet_rv, redPacketBean.getData().getReceivers()) {
                @Override
                public void convert(RecyclerViewHolder holder, GrabRedPacketBean.DataBean.ReceiversListBean data) {
                    // The current user's own row uses the locally stored nickname and avatar
                    // instead of the values in the bean.
                    if (StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getAlias())) {
                        holder.setText(R.id.tv_name, UserInfoPrefs.getNickName());
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), UserInfoPrefs.getAvatar(), holder.getView(R.id.text_head_img));
                    } else {
                        // A friend remark, when present, is shown in place of the nickname.
                        holder.setText(R.id.tv_name, StringUtils.isEmpty(data.getFriendRemark()) ? data.getNickName() : data.getFriendRemark());
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), data.getAvatarUrl(), holder.getView(R.id.text_head_img));
                    }
                    holder.setText(R.id.tv_amount, getString(R.string.text_rec_mon, data.getAmount()));
                    holder.setText(R.id.tv_time, data.getCreateDateTime());
                    // The text_remark view is shown only for receivers that have a non-empty
                    // remark; its text is not set here.
                    holder.setVisible(R.id.text_remark, !StringUtils.isEmpty(data.getRemark()));

                }
            };
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles back, the right title text and the wallet link, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.ll_back, R.id.tv_right, R.id.tv_go_wallet})
    protected void OnViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_right) {
            // Both destinations receive payCode under the key "type", so it must already have been
            // read from the bean.
            intent = new Intent(this, RedPacketRecordActivity.class);
            intent.putExtra("type", payCode);
            startActivity(intent);
        } else if (id == R.id.tv_go_wallet) {
            intent = new Intent(this, WalletActivity.class);
            intent.putExtra("type", payCode);
            startActivity(intent);
        }
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_grab_red_packet);
        chatDaoUtil = new ChatDaoUtil();

        // The cast requires the "content" extra to be a GrabRedPacketBean. If the extra is missing
        // the field is null, and initData then cannot populate the screen.
        redPacketBean = (GrabRedPacketBean) getIntent().getSerializableExtra("content");
        friendId = getIntent().getStringExtra("friendId");
        getIntent().getStringExtra("id");
        packetType = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initTitle() {
        // The right title text is made visible here; clicking it opens RedPacketRecordActivity.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.text_moy_dea_str_2);
    }

    @Override
    protected void onDestroy() {
        // Guarded, because the util is only created once initContentView has run.
        if (null != chatDaoUtil)
            chatDaoUtil.destroyUtil();
        super.onDestroy();
    }

    @Override
    protected void initLoading() {
        // Marks top_view as the title bar, sets the status bar color and fitsSystemWindows, and
        // then calls init after all the setters.
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.titleBar(R.id.top_view);
        statusBarHelper.statusBarColor(R.color.color_ff985e);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.addTag("PicAndColor");
        statusBarHelper.init();
    }
}
