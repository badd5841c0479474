/*
 * Lets the user choose a VIP tier and pay for it. initData shows the avatar, nickname and alias
 * from UserInfoPrefs. It then fills a three-column vertical staggered grid with the six tiers
 * parsed from an inline JSON literal. Tapping a tier selects it and enables the join button;
 * tapping the same tier again clears the choice and disables the button. After each tap the
 * adapter redraws every cell to move the highlight. The join button opens a ShowPayPasswordDialog
 * for the chosen tier's amount, and onDestroy dismisses that dialog and unregisters from EventBus.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.model.blind.VipBean;
import com.norlarix.pinpintan.model.eventBus.VipEventMessage;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.R;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.SpacingItemDecoration;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinVipActivity extends TempActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.btn_joinVip)
    Button btnJoinVip;

    private ShowPayPasswordDialog payDialog;
    /**
     * Changes only together with selectedPosition: both are set on selection and reset to null and
     * -1 on deselection.
     */
    private VipBean.DataBean selectedVip;
    /**
     * -1 means nothing is selected. No adapter position matches it, so every cell draws in its
     * normal style.
     */
    private int selectedPosition = -1;
    @Override
    protected void initData() {
        ImageLoader.loadImage(UserInfoPrefs.getAvatar(),ivAvatar);
        tvNickName.setText(UserInfoPrefs.getNickName());
        tvId.setText(StringUtils.concat(new Object[]{"id\uff1a" , UserInfoPrefs.getAlias()}));
        rvList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvList.addItemDecoration(new SpacingItemDecoration(4));
        // The tier list comes from this fixed JSON, not from a request. Each of the six entries
        // has an amount string, a level number and a label, and Gson maps them into VipBean.
        setupVipList(new Gson().fromJson
                ("{\"data\":[{\"amount\":\"10\",\"vipLeave\":1,\"vip\":\"vip1\"},{\"amount\":\"50\",\"vipLeave\":2,\"vip\":\"vip2\"},{\"amount\":\"100\",\"vipLeave\":3,\"vip\":\"vip3\"},{\"amount\":\"200\",\"vipLeave\":4,\"vip\":\"vip4\"},{\"amount\":\"500\",\"vipLeave\":5,\"vip\":\"vip5\"},{\"amount\":\"1000\",\"vipLeave\":6,\"vip\":\"vip6\"}]}"
                        ,VipBean.class));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_join_vip);

    }

    private void setupVipList(VipBean mVip) {
        BaseRecyclerAdapter<VipBean.DataBean> adapter = new BaseRecyclerAdapter<VipBean.DataBean>(this,R.layout.item_join_vip,mVip.getData()) {
            @Override
            public void convert(RecyclerViewHolder mViewHolder, VipBean.DataBean mVipInfo) {
                // The amount string is the format argument of R.string.amount_rmb; for example,
                // "50" is inserted into that template.
                mViewHolder.setText(R.id.tv_amount,JoinVipActivity.this.getString(R.string.amount_rmb,mVipInfo.getAmount()));
                mViewHolder.setText(R.id.tv_vip,mVipInfo.getVip());
                // The position is worked out from the holder on every bind. After a full refresh,
                // only the cell at selectedPosition gets the selected background and chosen icon;
                // every other cell gets the normal ones.
                int position = getPosition(mViewHolder);
                if(position == selectedPosition) {
                    mViewHolder.setBackgroundRes(R.id.cl_bg,R.drawable.vip_item_bg_selected);
                    mViewHolder.setImageResource(R.id.iv_vip,R.mipmap.ic_vip_choose);
                } else {
                    mViewHolder.setBackgroundRes(R.id.cl_bg,R.drawable.vip_item_bg_normal);
                    mViewHolder.setImageResource(R.id.iv_vip,R.mipmap.ic_vip_unchoose);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<VipBean.DataBean>() {

            @Override
            public boolean onItemLongClick(ViewGroup mViewGroup, View mView, VipBean.DataBean mVipInfo, int mPosition) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup mViewGroup, View mView, VipBean.DataBean mVipInfo, int mPosition) {
                // Example: tapping 2 with nothing selected sets position 2 and enables the button.
                // Tapping 2 again restores -1 and null and disables it. Tapping 4 while 2 is
                // selected moves the selection and keeps the button enabled.
                if(selectedPosition == mPosition) {
                    selectedPosition = -1;
                    selectedVip = null;
                    btnJoinVip.setEnabled(false);
                } else {
                    selectedPosition = mPosition;
                    selectedVip = mVipInfo;
                    btnJoinVip.setEnabled(true);
                }
                // A full refresh is needed because both the old and the new selected cells change
                // appearance.
                adapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.ll_back,R.id.tv_vipRule,R.id.btn_joinVip})
    protected void OnViewClicked(View view){
        switch(view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_vipRule:
                startActivity(new Intent(this,VipRuleActivity.class));
                break;
            case R.id.btn_joinVip:
                // The amount shown in the dialog is the string from the selected tier's JSON
                // entry.
                showPayDialog(selectedVip.getAmount());
                break;
        }
    }

    /**
     * Each call creates a new dialog and overwrites payDialog. It uses mode 3 and cannot be
     * dismissed by touching outside or pressing back.
     */
    private void showPayDialog(String amount){
        payDialog = ShowPayPasswordDialog.create(this);
        payDialog.setTitleText(getString(R.string.buy_vip_pay));
        payDialog.setMode(3);
        payDialog.setForgetText(getString(R.string.pay_forget_password));
        payDialog.setOutsideCancelable(false);
        payDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEmpty() {
                showToast(getString(R.string.input_password_first));
            }

            @Override
            public void onPasswordEntered(String strPassword) {
                showProgressDialog(false,"\u6b63\u5728\u53d1\u8d77\u652f\u4ed8...");
            }

            @Override
            public void onForgetPassword() {

            }

            @Override
            public void onDismiss() {
                // Closing the dialog always leaves the join button enabled.
                btnJoinVip.setEnabled(true);
            }
        });
        // The description joins the app name with the buy-VIP title string.
        payDialog.setDescription(StringUtils.concat(new Object[]{getString(R.string.app_name),StringUtils.concat(new Object[]{getString(R.string.buy_vip_pay)})}));
        payDialog.setAmount(amount);
        payDialog.setBackCancelable(false);
        payDialog.show();
    }

    private void dismissPayDialog(){
        if(payDialog != null){
            // dismiss is called only if the dialog is still showing, and the field is cleared
            // either way, so a later call has nothing to act on.
            if(payDialog.isShowing())
                payDialog.dismiss();
            payDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(VipEventMessage event){

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        dismissPayDialog();
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {

    }
}
