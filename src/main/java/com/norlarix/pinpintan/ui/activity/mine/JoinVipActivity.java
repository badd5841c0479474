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

    @BindView(2131296732)
    ImageView ivAvatar;
    @BindView(2131297488)
    TextView tvNickName;
    @BindView(2131297463)
    TextView tvId;
    @BindView(2131297155)
    TempRefreshRecyclerView rvList;
    @BindView(2131296401)
    Button btnJoinVip;

    private ShowPayPasswordDialog payDialog;
    private VipBean.DataBean selectedVip;
    /**
     * The index of the selected tier, or -1 when none is selected; it always changes together with
     * selectedVip.
     */
    private int selectedPosition = -1;
    @Override
    protected void initData() {
        ImageLoader.loadImage(UserInfoPrefs.getAvatar(),ivAvatar);
        tvNickName.setText(UserInfoPrefs.getNickName());
        tvId.setText(StringUtils.concat(new Object[]{"id\uff1a" , UserInfoPrefs.getAlias()}));
        // Three columns in a vertical grid, so the six tiers take two rows.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvList.addItemDecoration(new SpacingItemDecoration(4));
        // The tier list is built from fixed JSON, not loaded from a server: six tiers, amounts 10
        // to 1000, vipLeave 1 to 6.
        setupVipList(new Gson().fromJson
                ("{\"data\":[{\"amount\":\"10\",\"vipLeave\":1,\"vip\":\"vip1\"},{\"amount\":\"50\",\"vipLeave\":2,\"vip\":\"vip2\"},{\"amount\":\"100\",\"vipLeave\":3,\"vip\":\"vip3\"},{\"amount\":\"200\",\"vipLeave\":4,\"vip\":\"vip4\"},{\"amount\":\"500\",\"vipLeave\":5,\"vip\":\"vip5\"},{\"amount\":\"1000\",\"vipLeave\":6,\"vip\":\"vip6\"}]}"
                        ,VipBean.class));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(2131492935);

    }

    private void setupVipList(VipBean mVip) {
        BaseRecyclerAdapter<VipBean.DataBean> adapter = new BaseRecyclerAdapter<VipBean.DataBean>(this,2131493186,mVip.getData()) {
            @Override
            public void convert(RecyclerViewHolder mViewHolder, VipBean.DataBean mVipInfo) {
                mViewHolder.setText(2131297372,JoinVipActivity.this.getString(2131820647,mVipInfo.getAmount()));
                mViewHolder.setText(2131297622,mVipInfo.getVip());
                // Highlighting depends on the position, so a refresh is needed after the selection
                // changes to redraw every row.
                int position = getPosition(mViewHolder);
                if(position == selectedPosition) {
                    mViewHolder.setBackgroundRes(2131296470,2131232421);
                    mViewHolder.setImageResource(2131296813,2131624193);
                } else {
                    mViewHolder.setBackgroundRes(2131296470,2131232422);
                    mViewHolder.setImageResource(2131296813,2131624206);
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
                // Tapping the selected tier again clears the choice and disables the join button;
                // tapping another tier moves the selection.
                if(selectedPosition == mPosition) {
                    selectedPosition = -1;
                    selectedVip = null;
                    btnJoinVip.setEnabled(false);
                } else {
                    selectedPosition = mPosition;
                    selectedVip = mVipInfo;
                    btnJoinVip.setEnabled(true);
                }
                // The whole list is refreshed so the tier selected before also loses its
                // highlight.
                adapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(adapter);
    }

    @OnClick({2131296847,2131297623,2131296401})
    protected void OnViewClicked(View view){
        switch(view.getId()){
            case 2131296847:
                finish();
                break;
            case 2131297623:
                startActivity(new Intent(this,VipRuleActivity.class));
                break;
            case 2131296401:
                // selectedVip is non-null here only while the join button is enabled, which
                // happens only once a tier is selected.
                showPayDialog(selectedVip.getAmount());
                break;
        }
    }

    private void showPayDialog(String amount){
        // A new dialog replaces the stored one on every click, and only the last one is dismissed
        // in onDestroy.
        payDialog = ShowPayPasswordDialog.create(this);
        payDialog.setTitleText(getString(2131820709));
        payDialog.setMode(3);
        payDialog.setForgetText(getString(2131821286));
        // Neither an outside touch nor the back key closes the dialog, so it ends through its own
        // controls.
        payDialog.setOutsideCancelable(false);
        payDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEmpty() {
                showToast(getString(2131821049));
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
                // On dismiss the button is enabled again, even if no tier is still selected.
                btnJoinVip.setEnabled(true);
            }
        });
        payDialog.setDescription(StringUtils.concat(new Object[]{getString(R.string.app_name),StringUtils.concat(new Object[]{getString(2131820709)})}));
        payDialog.setAmount(amount);
        payDialog.setBackCancelable(false);
        payDialog.show();
    }

    private void dismissPayDialog(){
        // Dismissed only while showing, then cleared, so a second call does nothing.
        if(payDialog != null){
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
        // The dialog is dismissed before the activity goes away, so its window is not left behind.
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
