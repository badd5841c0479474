/*
 * Shows the outcome of one wallet transfer, named by a serial number passed in the launching
 * Intent. initContentView reads the serial number and amount extras, initViews shows that amount
 * at once, and initData asks the WalletPresenter4 built in initPresenter to look the transfer up
 * with the stored alias and token. The anonymous TransferCallback then repaints the status icon,
 * status text, times and bottom toolbar from the server reply, or switches to a failure look when
 * the request fails.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.TransferResultBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.presenter.WalletPresenter4;
import com.norlarix.pinpintan.view.TransferCallback;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class TransferResultActivity extends TempMainActivity {

    @BindView(R.id.iv_transfer_status)
    ImageView ivTransferStatus;
    @BindView(R.id.tv_transfer_status)
    TextView tvTransferStatus;
    @BindView(R.id.tv_transfer_amount)
    SubsectionTextView tvTransferAmount;
    @BindView(R.id.tv_transfer_time)
    TextView tvTransferTime;
    @BindView(R.id.container_receive_time)
    ConstraintLayout containerReceiveTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.container_bottom_tool)
    ConstraintLayout containerBottomTool;

    /**
     * Read from the "serialNumber" extra and passed unchanged to the presenter; it is null if the
     * launcher put no such extra.
     */
    private String serialNumber;//交易流水号

    /**
     * Shown before the server replies; a reply with code zero replaces it with the server's
     * amount.
     */
    private String transferAmount;//交易金额

    /**
     * Created in initPresenter and dereferenced in initData, so initPresenter has to run first.
     */
    private WalletPresenter4 presenter;

    /**
     * Both the back and action views call this; the switch only has a case for back_view, which
     * closes the screen.
     */
    @OnClick({R.id.back_view, R.id.action})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_result);

        serialNumber = getIntent().getStringExtra("serialNumber");

        transferAmount = getIntent().getStringExtra("transferAmount");
    }

    @Override
    protected void initData() {
        // The answer comes back through onTransferResult on a reply, or through refresh or load
        // when the request fails.
        presenter.transferFunds(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), serialNumber);
    }

    @Override
    protected void initViews() {
        // Gives an amount to look at while the lookup runs; onTransferResult overwrites it on
        // success.
        tvTransferAmount.setSubsectionText(transferAmount);
    }

    @Override
    protected void initPresenter() {
        TransferCallback transferCallback = new TransferCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onTransferResult(TransferResultBean transferResultBean) {
                // Code zero means the lookup worked; any other code shows the failure icon and the
                // server message and leaves the times and toolbar as they were.
                if (transferResultBean.getCode() == 0) {
                    String status = transferResultBean.getData().getStatus();
                    TransferResultBean.ResultData data = transferResultBean.getData();
                    tvTransferAmount.setSubsectionText(data.getAmount());
                    tvTransferTime.setText(data.getCreateDateTime());
                    // Only the exact status text "成功" counts as success: success icon, receive
                    // time shown, toolbar hidden and a fixed received label; any other status is
                    // shown as its own text.
                    if ("成功".equals(status)) {
                        ivTransferStatus.setImageResource(R.mipmap.ic_recharge_success);
                        containerReceiveTime.setVisibility(View.VISIBLE);
                        tvReceiveTime.setText(data.getCompleteDateTime());
                        containerBottomTool.setVisibility(View.GONE);
                        tvTransferStatus.setText("你已收款");
                    } else {
                        ivTransferStatus.setImageResource(R.mipmap.ic_receive_money_no);
                        tvTransferStatus.setText(status);
                        containerReceiveTime.setVisibility(View.GONE);
                        // The toolbar is shown only when confirm is the string "1"; any other
                        // value, null included, hides it.
                        if ("1".equals(data.getConfirm())) {
                            containerBottomTool.setVisibility(View.VISIBLE);
                        } else {
                            containerBottomTool.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ivTransferStatus.setImageResource(R.mipmap.ic_receive_money_no);
                    tvTransferStatus.setText(transferResultBean.getMsg());
                }
            }

            @Override
            public void onFriendInfoLoaded(FriendInfoBean friendInfoBean) {

            }

            @Override
            public void onUserBalanceLoaded(UserBalanceBean userBalanceBean) {

            }

            @Override
            public void onRechargeResult(RechargeBean rechargeBean) {

            }

            @Override
            public void refresh() {
                // refresh and load both reset to the failure look with receive time and toolbar
                // hidden; refresh uses a fixed network-error text, load shows the message it is
                // given.
                ivTransferStatus.setImageResource(R.mipmap.ic_receive_money_no);
                tvTransferStatus.setText("网络异常");
                containerReceiveTime.setVisibility(View.GONE);
                containerBottomTool.setVisibility(View.GONE);
            }

            @Override
            public void load(ResultCode resultCode, String errorMessage) {
                ivTransferStatus.setImageResource(R.mipmap.ic_receive_money_no);
                tvTransferStatus.setText(errorMessage);
                containerReceiveTime.setVisibility(View.GONE);
                containerBottomTool.setVisibility(View.GONE);
            }

            @Override
            public NetworkType getRequestTag() {
                return null;
            }
        };
        // The presenter holds this callback, which writes to the bound views, so replies update
        // this screen.
        presenter = new WalletPresenter4(transferCallback);
    }
}
