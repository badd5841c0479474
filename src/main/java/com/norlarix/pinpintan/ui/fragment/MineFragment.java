/*
 * Shows the user's profile page, made of a header filled from UserInfoPrefs, a points figure
 * loaded through BalancePresenter2, and entries that each open an activity. initData builds the
 * presenter with a callback that writes the score into tvPoints. initViews then registers for
 * EventBus, fills the header and starts the first load, so initData must already have run. An
 * OrderEventMessage of type 1 reloads the balance, while showing the fragment again or returning
 * OK from the profile screen refreshes only the header. The wallet and points entries are gated by
 * account and pay-password flags in UserInfoPrefs.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.BalancePresenter2;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.OrderEventMessage;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.blind.AddressManageActivity;
import com.norlarix.pinpintan.ui.activity.blind.MyOrderActivity;
import com.norlarix.pinpintan.ui.activity.mine.JoinVipActivity;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.ResellActivity;
import com.norlarix.pinpintan.ui.activity.mine.ServiceActivity;
import com.norlarix.pinpintan.ui.activity.mine.SettingActivity;
import com.norlarix.pinpintan.ui.activity.mine.UserInfoActivity;
import com.norlarix.pinpintan.ui.activity.mine.UserMomentsActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.VipActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.ui.activity.wallet.PointsRecordActivity;
import com.norlarix.pinpintan.view.BalanceCallback;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseDialogFragment {

    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.clWallet)
    ConstraintLayout clWallet;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    /**
     * Holds the most recently built Intent for launches that carry extras; each case that sets it
     * launches it at once and never reads it back later.
     */
    private Intent lastIntent;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.clAlipayWallet)
    ConstraintLayout clAlipayWallet;


    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    /**
     * The last points string shown in tvPoints, set only by a successful balance load, with an
     * empty value stored as "0".
     */
    private String score;
    /**
     * Created in initData and null until then, which the null check in OnEvent allows for.
     */
    private BalancePresenter2 balancePresenter;
    /**
     * Picks the VIP screen: 0 opens JoinVipActivity and any other value opens VipActivity.
     */
    private int vipStatus;
    /**
     * Fetched on the first copy click and reused on later clicks.
     */
    private ClipboardManager clipboardManager;

    /**
     * Copies the stored avatar, nickname and alias from UserInfoPrefs into the header, so it can
     * be repeated on every show and after profile edits without requesting the profile.
     */
    private void showDialog() {
        ImageLoader.loadImage(UserInfoPrefs.getAvatar(), ivAvatar);
        tvNickName.setText(UserInfoPrefs.getNickName());
        tvInviteCode.setText(UserInfoPrefs.getAlias());
    }


    /**
     * Delivered on the main thread, so the resulting callback can update views. Only type 1
     * reloads the balance and other types are ignored; the null check covers an event that arrives
     * before initData has built the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(OrderEventMessage eventMessage) {
        if (eventMessage.getType() == 1) {
            if (balancePresenter != null) balancePresenter.loadBalance();

        }
    }

    /**
     * Single handler for all sixteen bound click targets, dispatched on the view id.
     */
    @OnClick({R.id.ivAvatar, R.id.ivVip, R.id.tvVip, R.id.clCopyInvoiteCode, R.id.clShare, R.id.clWallet, R.id.clAlipayWallet, R.id.clPoints, R.id.clVerified, R.id.clService, R.id.clReSell, R.id.iv3, R.id.iv2, R.id.iv5, R.id.clSetting, R.id.clAddress})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAvatar:
                // Started for a result under 1010 so onActivityResult can refresh the header when
                // the profile screen returns OK.
                startActivityForResult(new Intent(getContext(), UserInfoActivity.class), 1010);
                break;
            case R.id.tvVip:
            case R.id.ivVip:
                if (vipStatus == 0) {
                    startActivity(new Intent(getContext(), JoinVipActivity.class));
                } else {
                    startActivity(new Intent(getContext(), VipActivity.class));
                }
                break;
            case R.id.clCopyInvoiteCode:
                // Uses getContext(), so the fragment must be attached when the click arrives.
                if (clipboardManager == null)
                    clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(UserInfoPrefs.getAlias());
                showToast(getString(R.string.copy_success));
                break;
            case R.id.clShare:
                // The alias extra passes the user's invite code, the same value shown in
                // tvInviteCode, to the moments screen.
                lastIntent = new Intent(getContext(), UserMomentsActivity.class);
                lastIntent.putExtra("alias", UserInfoPrefs.getAlias());
                startActivity(lastIntent);
                break;
            case R.id.clWallet:
                // The checks run in order. Without an opened account the user goes to
                // verification; with an account but no pay password, to PayPasswordActivity. Only
                // when both hold does WalletActivity open, with type 1.
                if (!UserInfoPrefs.isOpenAccount()) {
                    startActivity(new Intent(getContext(), VerifiedActivity.class));
                } else {
                    if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(getContext(), PayPasswordActivity.class));
                        // return here has the same effect as break, since nothing follows the
                        // switch.
                        return;
                    }
                    lastIntent = new Intent(getContext(), WalletActivity.class);
                    lastIntent.putExtra("type", 1);
                    startActivity(lastIntent);
                }
                break;
            case R.id.clAlipayWallet:
                // Unlike clWallet, this entry skips the open-account check and only needs a pay
                // password; the wallet opens with type 2.
                if (!UserInfoPrefs.isHavePayPassword()) {
                    startActivity(new Intent(getContext(), PayPasswordActivity.class));
                } else {
                    lastIntent = new Intent(getContext(), WalletActivity.class);
                    lastIntent.putExtra("type", 2);
                    startActivity(lastIntent);
                }

                break;
            case R.id.clPoints:

                if (!UserInfoPrefs.isHavePayPassword()) {
                    startActivity(new Intent(getContext(), PayPasswordActivity.class));
                    return;

                }
                // The assignment inside the call also records this Intent in lastIntent.
                startActivity(lastIntent = new Intent(getContext(), PointsRecordActivity.class));
                break;
            case R.id.clService:
                startActivity(new Intent(getContext(), ServiceActivity.class));
                break;
            case R.id.clReSell:
                lastIntent = new Intent(getContext(), ResellActivity.class);
                lastIntent.putExtra("alias", UserInfoPrefs.getAlias());
                startActivity(lastIntent);
                break;
            case R.id.clSetting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.clAddress:
                startActivity(new Intent(getContext(), AddressManageActivity.class));
                break;
            case R.id.clVerified:
                startActivity(new Intent(getContext(), VerifiedActivity.class));
                break;
            case R.id.iv3:
                // iv3, iv2 and iv5 all open MyOrderActivity and differ only in the type extra,
                // which is 3, 2 and 5 respectively.
                lastIntent = new Intent(getContext(), MyOrderActivity.class);
                lastIntent.putExtra("type", 3);
                startActivity(lastIntent);
                break;
            case R.id.iv2:
                lastIntent = new Intent(getContext(), MyOrderActivity.class);
                lastIntent.putExtra("type", 2);
                startActivity(lastIntent);
                break;
            case R.id.iv5:
                lastIntent = new Intent(getContext(), MyOrderActivity.class);
                lastIntent.putExtra("type", 5);
                startActivity(lastIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, so the subscription lasts until the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown or hidden through a show/hide transaction. Only showing
        // refreshes the header, and the points figure stays as last loaded.
        if (!hidden) {
            showDialog();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void initViews() {
        // Registration happens here, once per instance; a repeated initViews does not register
        // again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        showDialog();
        // Needs the balancePresenter built in initData; the result arrives through the callback
        // created there.
        balancePresenter.loadBalance();
    }


    @Override
    protected void initData() {
        // Only onBalanceLoaded acts. The start, finish, cancel and error hooks are empty, so a
        // failed load leaves tvPoints unchanged.
        BalanceCallback balanceCallback = new BalanceCallback() {
            @Override
            public void onBalanceLoaded(final UserBalanceBean bean) {

                // Only code 0 updates the view. A score that StringUtils.isEmpty treats as empty
                // is stored and shown as "0", while a score of "120" is stored and shown as is.
                if (bean.getCode() == 0) {
                    MineFragment.this.score = StringUtils.isEmpty(bean.getData().getScore()) ? "0" : bean.getData().getScore();
                    tvPoints.setText(MineFragment.this.score);
                }
            }

            @Override
            public NetworkType getLoadingView() {
                // Returns null, so no NetworkType is handed to the presenter.
                return null;
            }

            @Override
            public void onRequestError(ResultCode resultCode, String message) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onRequestCancel() {

            }
        };
        // Assigned on each initData call; a later call replaces the presenter and its callback.
        balancePresenter = new BalancePresenter2(balanceCallback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Profile edited: refresh avatar, nickname and invite code
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            showDialog();
        }

    }
}
