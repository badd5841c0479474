/*
 * Shows one money transfer, looked up by the serial number in the launching intent, and lets the
 * recipient accept or return it. initData queries the transfer, and showTransferQuery fills in the
 * status icon, type text, amount and times, showing the accept and return controls only when the
 * server's confirm value is "1". Tapping either control disables it and calls the presenter with
 * the serial number and message id. The matching reply re-enables it and, on code 0, hands a
 * status string back to the caller through setResult before finishing.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.RedPacketPresenter;
import com.norlarix.pinpintan.view.RedPacketPayView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.chat.TransferQueryBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RedPacketIsOverBean;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;

public class ReceiveTransferActivity extends TempMainActivity {
    @BindView(R.id.iv_transfer_status)
    ImageView ivTransferStatus;
    @BindView(R.id.tv_transfer_status)
    TextView tvTransferStatus;
    @BindView(R.id.tv_transfer_type)
    TextView tvTransferType;
    @BindView(R.id.tv_transfer_amount)
    SubsectionTextView tvTransferAmount;
    @BindView(R.id.tv_transfer_time)
    TextView tvTransferTime;
    @BindView(R.id.ll_receive_transfer_time)
    LinearLayout llReceiveTransferTime;
    @BindView(R.id.tv_receive_transfer_time_title)
    TextView tvReceiveTransferTimeTitle;
    @BindView(R.id.tv_receive_transfer_time)
    TextView tvReceiveTransferTime;

    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.btn_receive)
    Button btnReceive;
    @BindView(R.id.tv_transfer_return)
    TextView tvTransferReturn;
    /**
     * serialNumber keys the query and both actions, while messageId is sent only with the two
     * actions; either is null if its extra is missing.
     */
    private String serialNumber, messageId;

    private RedPacketPresenter presenter;

    /**
     * Carries the status extra back to the caller; setResult is only called with it on code 0.
     */
    private Intent resultIntent;

    @OnClick({R.id.iv_back, R.id.btn_receive, R.id.tv_transfer_return})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_receive:
                // Disabled before the request so that repeated taps cannot send a second accept;
                // showRechargeResult and showNetworkError enable it again.
                btnReceive.setEnabled(false);
                presenter.transferFunds(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), serialNumber, messageId);
                break;
            case R.id.tv_transfer_return:
                // The same guard applies to the return action; showRechargeFailure and
                // showNetworkError enable it again.
                tvTransferReturn.setEnabled(false);
                presenter.loadRechargeResult(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), serialNumber, messageId);
                break;
            default:
        }
    }

    @Override
    protected void initData() {
        presenter.queryTransfer(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), serialNumber);
    }

    @Override
    protected void initViews() {
        // Hidden until a query reply with confirm "1" shows it, so no action can be taken before
        // the transfer is known.
        llReceive.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        RedPacketPayView rechargeView = new RedPacketPayView() {
            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void showGrabRedPacket(GrabRedPacketBean bean) {

            }

            @Override
            public void showTransferQuery(TransferQueryBean bean) {
                if (bean.getCode() == 0) {
                    // With confirm "1", the actions are shown and enabled, and status values 1 and
                    // 2 use the receipt and returned texts; otherwise the actions are hidden and
                    // disabled, and the same values use the initiation and cancel texts.
                    if (StringUtils.isEqual(bean.getData().getConfirm(), "1")) {
                        llReceive.setVisibility(View.VISIBLE);
                        btnReceive.setEnabled(true);
                        tvTransferReturn.setEnabled(true);
                        // A status value other than "1", "2" or "3" matches no case, leaving the
                        // icon, type text and time title as they were.
                        switch (bean.getData().getStatusValue()) {
                            case "1":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_receipt));
                                tvTransferType.setText(getString(R.string.transfer_receipt));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.store_time_key));
                                break;
                            case "2":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_returned));
                                tvTransferType.setText(getString(R.string.transfer_returned));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.store_time_key));
                                break;
                            case "3":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_receive_money));
                                // For status 3, the type line shows the server's own status text
                                // and the completion row is titled with the receipt date.
                                tvTransferType.setText(bean.getData().getStatus());
                                tvReceiveTransferTimeTitle.setText(getString(R.string.receipt_date_time));
                                break;
                        }
                    } else {
                        llReceive.setVisibility(View.GONE);
                        btnReceive.setEnabled(false);
                        tvTransferReturn.setEnabled(false);
                        switch (bean.getData().getStatusValue()) {
                            case "1":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_receipt));
                                tvTransferType.setText(getString(R.string.transfer_initiation));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.store_time_key));
                                break;
                            case "2":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_returned));
                                tvTransferType.setText(getString(R.string.transfer_cancel));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.store_time_key));
                                break;
                            case "3":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_receive_money));
                                tvTransferType.setText(bean.getData().getStatus());
                                tvReceiveTransferTimeTitle.setText(getString(R.string.receipt_date_time));
                                break;
                        }
                    }
                    // These fields are filled the same way whatever the confirm value.
                    tvTransferStatus.setText(bean.getData().getStatus());
                    tvTransferAmount.setSubsectionText(bean.getData().getAmount());
                    tvTransferTime.setText(bean.getData().getCreateDateTime());
                    // The completion time row is shown only when StringUtils.isNotEmpty holds for
                    // the completion time, and is hidden otherwise.
                    if (StringUtils.isNotEmpty(bean.getData().getCompleteDateTime())) {
                        llReceiveTransferTime.setVisibility(View.VISIBLE);
                        tvReceiveTransferTime.setText(bean.getData().getCompleteDateTime());
                    } else {
                        llReceiveTransferTime.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-zero code, only the server message is shown and the views keep
                    // their earlier state, so the actions stay hidden if this is the first query.
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showRechargeResult(RechargeBean bean) {
                // Re-enabled before the code is checked so that a failed accept can be retried; on
                // success the activity finishes anyway.
                btnReceive.setEnabled(true);
                resultIntent = new Intent();
                switch (bean.getCode()) {
                    // Code 0 reports completion to the caller and closes; code 400 gets a fixed
                    // failure toast; any other code shows the server message.
                    case 0:
                        resultIntent.putExtra("status", "转账完成");
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        break;
                    case 400:
                        showToast("收款失败");
                        break;
                    default:
                        showToast(bean.getMsg());
                        break;
                }
            }

            @Override
            public void showRechargeFailure(RechargeBean bean) {
                // Code 0 returns the rejected status to the caller and closes; other codes only
                // show the server message.
                if (bean.getCode() == 0) {
                    resultIntent = new Intent();
                    resultIntent.putExtra("status", "已拒收");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    showToast(bean.getMsg());
                }
                // Enabled again after every reply, successful or not.
                tvTransferReturn.setEnabled(true);
            }

            @Override
            public void showGrabFailure(GrabRedPacketBean bean) {

            }

            @Override
            public void showRedPacketOver(RedPacketIsOverBean bean, ChatBeanRealm chatBeanRealm, int position) {

            }

            @Override
            public void showRedPacketSwitch(RedPacketSwitchBean bean) {

            }

            @Override
            public NetworkType getNetworkType() {
                // No network type is reported to the presenter.
                return null;
            }

            @Override
            public void showNetworkError() {
                // A network failure unlocks both actions, since either request may have been the
                // one that failed.
                btnReceive.setEnabled(true);
                tvTransferReturn.setEnabled(true);
                showToast("网络异常");
            }
        };
        presenter = new RedPacketPresenter(rechargeView);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receive_transfer);
        serialNumber = getIntent().getStringExtra("serialNumber");
        messageId = getIntent().getStringExtra("message_id");
        getIntent().getStringExtra("receive_id");
        getIntent().getStringExtra("send_id");
    }


}
