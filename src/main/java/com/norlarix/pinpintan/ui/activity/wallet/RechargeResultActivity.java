package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * Shows the outcome of a recharge confirmation using the extras that RechargeActivity puts on the
 * intent.
 */
public class RechargeResultActivity extends TempMainActivity {

    @BindView(2131296792)
    ImageView ivRechargeStatus;
    @BindView(2131297548)
    TextView tvRechargeStatus;
    @BindView(2131297547)
    SubsectionTextView tvRechargeAmount;
    @BindView(2131297517)
    TextView tvPayWay;
    private String transferAmount;
    private int status;
    private String payWay;
    private String content;


    @OnClick(2131296847)
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case 2131296847:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(2131492952);
        transferAmount = getIntent().getStringExtra("transferAmount");
        payWay = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        // A missing status defaults to -1, which is shown as a failure because only 0 counts as
        // success.
        status = getIntent().getIntExtra("status", -1);
    }


    @Override
    protected void initData() {
        tvRechargeAmount.setSubsectionText(transferAmount);
        tvPayWay.setText(payWay);
        if(status==0){
            ivRechargeStatus.setImageResource(2131624121);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getActivityInstance(), 2131099721));
            tvRechargeStatus.setText(getString(2131821367));
        }else {
            ivRechargeStatus.setImageResource(2131624119);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getActivityInstance(), 2131099767));
            // On failure the server message from the "content" extra is put into the failure text.
            tvRechargeStatus.setText(getString(2131821361, content));
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {

    }
}
