/*
 * Shows two rows, one opening SetPasswordActivity for the login password and one opening
 * PayPasswordActivity for the pay password, plus a back arrow that closes the screen.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 账号安全：登录密码和支付密码的入口
 */
public class AccountActivity extends TempMainActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.account_security));
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // These screens are started with plain startActivity, so no result comes back here when
        // either password screen finishes.
        findViewById(R.id.Rl_login_password).setOnClickListener(v ->
                startActivity(new Intent(this, SetPasswordActivity.class)));
        findViewById(R.id.Rl_pay_password).setOnClickListener(v ->
                startActivity(new Intent(this, PayPasswordActivity.class)));
    }
}
