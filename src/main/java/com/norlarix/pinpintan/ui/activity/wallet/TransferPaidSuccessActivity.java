/*
 * Shows a completed transfer. The amount string comes from the "transferAmount" intent extra and
 * is displayed in a SubsectionTextView, and the description gets fixed text. The pay button only
 * shows a toast, and initData and initPresenter do nothing.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;

public class TransferPaidSuccessActivity extends TempMainActivity {

    @BindView(R.id.tv_transfer_desc)
    TextView tvTransferDesc;
    @BindView(R.id.tv_transfer_amount)
    SubsectionTextView tvTransferAmount;

    /**
     * Null if the extra is missing, and passed unchanged to setSubsectionText.
     */
    private String transferAmount;

    @OnClick({R.id.iv_back, R.id.tv_pay,})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_pay) {
            // Only a toast; no transfer or navigation happens here.
            showToast("转账完成待收款");
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.temp_activity_transfer_paid);
        transferAmount = getIntent().getStringExtra("transferAmount");
    }

    @Override
    protected void initViews() {
        tvTransferDesc.setText("xxx");
        tvTransferAmount.setSubsectionText(transferAmount);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {

    }
}
