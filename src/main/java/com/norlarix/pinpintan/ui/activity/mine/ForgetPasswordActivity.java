/*
 * Resets a password by phone number and SMS code, then logs in with the new password. Sending the
 * code goes through sendCodePresenter, whose onMessageCodeSent callback starts the button
 * countdown on success. Confirming validates all four fields and passes phone, code and new
 * password to resetPresenter.checkCode. Its showVerifyError callback treats code 0 as a completed
 * reset and calls loginByPassword, and onLoginUpdated stores the returned session in
 * UserInfoPrefs, opens MainActivity and finishes every activity in ActivityStack.mainActivities.
 * The screen adds itself to that shared static list on creation and removes itself in onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.presenter.LoginPresenter;
import com.norlarix.pinpintan.presenter.MessagePresenter;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.view.MessageCodeView;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.WHawkTimerBtn;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.LinkedList;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * A timer button whose startCountdown is called after a code is sent successfully.
     */
    @BindView(R.id.btn_sendCode)
    WHawkTimerBtn btnSendCode;

    /**
     * Serves two steps, sending the reset code and the login after a successful reset, both
     * reporting to loginCallback.
     */
    private LoginPresenter sendCodePresenter;
    /**
     * Only used for checkCode, which submits phone, code and new password together.
     */
    private MessagePresenter resetPresenter;

    @OnClick({R.id.btn_sendCode, R.id.btn_confirm, R.id.ll_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sendCode:
                // The send-code path checks only the phone: empty first, then format, each with
                // its own toast.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.enter_your_mobile_number));
                    return;
                }
                if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.please_enter_a_valid_mobile_number));
                    return;
                }
                // The trimmed number is what is sent, so spaces around it do not reach the
                // request.
                sendCodePresenter.sendResetCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_confirm:
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.enter_your_mobile_number));
                    return;
                }
                if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.please_enter_a_valid_mobile_number));
                    return;
                }
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows; for example, a valid phone with an empty code field reports the missing
                // code even if both passwords are empty too.
                if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    showToast(getString(R.string.enter_sms_verification_code));
                    return;
                }
                if (StringUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    showToast(getString(R.string.please_enter_your_password));
                    return;
                }
                if (StringUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
                    showToast(getString(R.string.please_confirm_your_password));
                    return;
                }
                // Passwords are compared after trimming, so "abc1 " and "abc1" match and "abc1" is
                // what gets sent.
                if (!StringUtils.isEqual(etNewPwd.getText().toString().trim(), etConfirmPwd.getText().toString().trim())) {
                    showToast(getString(R.string.passwords_do_not_match));
                    return;
                }
                // All three values are sent trimmed, matching what the checks above validated.
                resetPresenter.checkCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), etNewPwd.getText().toString().trim());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves all four fields, so it reads every field instead of s; the button
        // needs a code passing isValidCode and the other three non-empty, while phone format and
        // password match are left to the click.
        btnConfirm.setEnabled(StringUtils.isValidCode(etCode.getText().toString().trim()) &&
                StringUtils.isNotEmpty(etPhone.getText().toString().trim()) &&
                StringUtils.isNotEmpty(etNewPwd.getText().toString().trim()) &&
                StringUtils.isNotEmpty(etConfirmPwd.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initData() {
        // Starts disabled because the watcher only runs on later edits.
        btnConfirm.setEnabled(false);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etConfirmPwd.addTextChangedListener(this);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.forget_password));
    }

    @Override
    protected void initPresenter() {
        MessageCodeView messageCody = new MessageCodeView() {
            @Override
            public void onRequestFinish() {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void showMessageCode(MessageCodeBean messageCode) {

            }

            @Override
            public void showMessageError(ApiResult apiResult) {

            }

            @Override
            public void showVerifyError(ApiResult apiResult) {
                // Code 0 means the reset succeeded; the phone and new password are read again from
                // the fields for the follow-up login.
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.has_been_reset));
                    sendCodePresenter.loginByPassword(etPhone.getText().toString().trim(), etNewPwd.getText().toString().trim(), "");
                } else {
                    // On failure the screen stays open with the fields intact, so the code can be
                    // corrected and confirmed again.
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }
        };
        resetPresenter = new MessagePresenter(messageCody);
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onRequestFinish() {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void onMessageCodeSent(MessageCodeBean messageCode) {
                if (messageCode.getCode() == 0) {
                    // The countdown starts only after the server accepts the send, so a failed
                    // request leaves the button without a countdown.
                    btnSendCode.startCountdown();
                    showToast(getString(R.string.code_sent_successfully));
                } else {
                    showToast(messageCode.getMsg());
                }
            }

            @Override
            public void onRegisterSucceeded(LoginBean login) {

            }

            @Override
            public void onVerifyFailed(ApiResult apiResult) {

            }

            @Override
            public void onMessageCodeVerified(MessageCodeBean messageCode) {

            }

            @Override
            public void onLoginSucceeded(LoginBean login) {

            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean verifyLogin) {

            }

            @Override
            public void onLoginFailed(ApiResult apiResult) {

            }

            @Override
            public void onLoginUpdated(LoginBean login) {
                // On code 0 the returned session and account flags replace the stored ones; any
                // other code only shows the message.
                if (login.getCode() == 0) {
                    UserInfoPrefs.setAlias(login.getData().getAlias());
                    UserInfoPrefs.setToken(login.getData().getToken());
                    UserInfoPrefs.setNickName(login.getData().getNickName());
                    UserInfoPrefs.setAvatar(login.getData().getAvatarUrl());
                    UserInfoPrefs.setLoginType(true);
                    UserInfoPrefs.setHavePhone(login.getData().isHavePhone());
                    UserInfoPrefs.setHaveWechat(login.getData().isHaveWx());
                    UserInfoPrefs.setHavePayPassword(login.getData().isHasPayPass());
                    UserInfoPrefs.setRealName(login.getData().getRealName());
                    UserInfoPrefs.setIdCard(login.getData().getIdCard());
                    UserInfoPrefs.setHaveAli(login.getData().isHaveAlipayUid());
                    // The open-account flag is set only when both real name and ID card are
                    // non-empty; otherwise it is left as stored, not cleared.
                    if (StringUtils.isNotEmpty(login.getData().getRealName()) && StringUtils.isNotEmpty(login.getData().getIdCard())) {
                        UserInfoPrefs.setOpenAccount(true);
                    }
                    startActivity(new Intent(ForgetPasswordActivity.this, MainActivity.class));
                    // Finishes every tracked activity, this one included, after MainActivity has
                    // been started.
                    for (Activity activity : ActivityStack.mainActivities) {
                        activity.finish();
                    }
                } else {
                    showToast(login.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }
        };
        sendCodePresenter = new LoginPresenter(loginCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        // tracked so that the whole flow can be closed after a successful login
        if (ActivityStack.mainActivities == null) {
            ActivityStack.mainActivities = new LinkedList<>();
        }
        ActivityStack.mainActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        // Removing itself keeps the static list from holding this activity after it is destroyed;
        // the null check covers a list that was never created.
        if (ActivityStack.mainActivities != null) {
            ActivityStack.mainActivities.remove(this);
        }
        super.onDestroy();
    }
}
