/*
 * Shows the outcome of a top-up from intent extras filled by RechargeActivity: the amount, a
 * payment-method label, a message and a status code. initContentView reads the extras and initData
 * writes them into the views. Status 0 shows the success image, color and text. Any other value,
 * including -1 when the extra is missing, shows the failure style with the message placed into the
 * reason text.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import com.norlarix.pinpintan.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;

public class RechargeResultActivity extends TempMainActivity {

    @BindView(R.id.iv_recharge_status)
    ImageView ivRechargeStatus;
    @BindView(R.id.tv_recharge_status)
    TextView tvRechargeStatus;
    @BindView(R.id.tv_recharge_amount)
    SubsectionTextView tvRechargeAmount;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    private String transferAmount;
    private int status;
    private String payWay;
    private String content;


    /**
     * Only the back area is wired, and it closes the screen.
     */
    @OnClick(R.id.ll_back)
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_result);
        transferAmount = getIntent().getStringExtra("transferAmount");
        payWay = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        // -1 is used when no status is passed, and it falls into the failure branch below.
        status = getIntent().getIntExtra("status", -1);
    }


    @Override
    protected void initData() {
        tvRechargeAmount.setSubsectionText(transferAmount);
        tvPayWay.setText(payWay);
        // Only an exact 0 counts as success. Every other code uses the failure icon, color and
        // reason string.
        if(status==0){
            ivRechargeStatus.setImageResource(R.mipmap.ic_recharge_success);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getActivityInstance(), R.color.recharge_result_success));
            tvRechargeStatus.setText(getString(R.string.recharge_success));
        }else {
            ivRechargeStatus.setImageResource(R.mipmap.ic_recharge_fail);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getActivityInstance(), R.color.recharge_result_fail));
            tvRechargeStatus.setText(getString(R.string.recharge_fail_reason, content));
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {

    }
}
