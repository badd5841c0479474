/*
 * Sets or changes the pay password in two server steps. A tap on the send-code button asks
 * VerifyCodePresenter for an SMS code. The confirm tap checks the form locally and then submits
 * the code and the new password. Both replies come back through the same VerifyCodeView; a
 * successful change sets the pref, returns RESULT_OK and closes the screen.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.presenter.VerifyCodePresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.VerifyCodeView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.WHawkTimerBtn;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 设置/修改支付密码：短信验证码发到登录手机号，输入两次6位数字密码后提交。
 * Returns RESULT_OK once the server has stored the new pay password (UserInfoActivity, request
 * 1023, reads the pref back).
 */
public class PayPasswordActivity extends TempMainActivity implements View.OnClickListener {

    /**
     * passVerify type of the pay-password code.
     */
    private static final int SMS_TYPE_PAY_PASSWORD = 1;

    private TextView tvTitle;
    private EditText etCode;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private WHawkTimerBtn btnSendCode;

    private VerifyCodePresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_password);
        // The views are looked up right after setContentView because initTitle and the listener
        // setup use tvTitle and btnSendCode.
        tvTitle = findViewById(R.id.tv_title);
        etCode = findViewById(R.id.et_code);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        btnSendCode = findViewById(R.id.btn_send_code);
    }

    @Override
    protected void initTitle() {
        // The title follows the stored flag: the verify wording when a pay password already
        // exists, the set wording otherwise.
        tvTitle.setText(getString(UserInfoPrefs.isHavePayPassword()
                ? R.string.bnStr_verifyPayPassword : R.string.bnStr_setPayPassword));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new VerifyCodePresenter(new VerifyCodeView() {
            @Override
            public void showVerifyCode(MessageCodeBean bean) {
                // The countdown only starts once the server has sent the code.
                if (bean.getCode() == 0) {
                    showToast(getString(R.string.code_sent));
                    btnSendCode.startCountdown();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showVerifyFailure(ApiResult result) {
                // Success and failure both arrive here, told apart by code 0.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.setting_success));
                    // The pref is updated before setResult and finish, so a caller that reads it
                    // on RESULT_OK sees true.
                    UserInfoPrefs.setHavePayPassword(true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void stop() {
                dismissProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_send_code) {
            presenter.sendVerifyCode(SMS_TYPE_PAY_PASSWORD);
        } else if (id == R.id.btn_confirm) {
            String code = etCode.getText().toString().trim();
            String pwd = etNewPwd.getText().toString().trim();
            // The checks run in order (code, then format, then match), and the first failure stops
            // the submit with its own toast.
            if (StringUtils.isEmpty(code)) {
                showToast(getString(R.string.enter_sms_verification_code));
                return;
            }
            // matches requires the whole string to be exactly six ASCII digits: "123456" passes,
            // while "12345", "1234567" and "12a456" fail.
            if (!pwd.matches("\\d{6}")) {
                showToast(getString(R.string.pay_password_six_digits));
                return;
            }
            // The confirmation is trimmed like the password, so "123456 " matches "123456".
            if (!StringUtils.isEqual(pwd, etConfirmPwd.getText().toString().trim())) {
                showToast(getString(R.string.passwords_do_not_match));
                return;
            }
            // The loading indicator appears only after every check passes, so a rejected form
            // leaves the screen usable.
            showLoadingWithMessage(false, "");
            presenter.changePassword(code, pwd);
        }
    }
}
