/*
 * Shows the outcome of a card or pay-password operation. The title reads success only when the
 * "status" extra is exactly 1, the body shows the "content" extra, and both the back icon and the
 * confirm button just close the screen.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 银行卡/支付密码操作结果页。Extras: "status" 1 = success, 2 = failure; "content" = the text shown.
 */
public class BankResultActivity extends TempMainActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_result);
    }

    @Override
    protected void initViews() {
        // A missing status extra defaults to 2, so the page reads as a failure unless the caller
        // sends 1.
        int status = getIntent().getIntExtra("status", 2);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(status == 1
                ? R.string.success : R.string.failed));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> finish());
    }
}
