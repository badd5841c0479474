/*
 * Password-setting form with a verification code, a new password and a confirmation field. The
 * activity watches all three fields and enables the confirm button only when each is non-blank
 * after trimming and both passwords match. Tapping confirm repeats these checks, shows a toast for
 * the first failure, and otherwise sends the trimmed confirmation through MessagePresenter. The
 * send-code button requests an SMS code and starts its countdown only on success. Replies arrive
 * in the MessageCodeView built in initPresenter, so presenter must be set before any button is
 * clicked.
 */
package com.norlarix.pinpintan.ui.activity.mine;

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
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.presenter.MessagePresenter;
import com.norlarix.pinpintan.view.MessageCodeView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.WHawkTimerBtn;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class SetPasswordActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_change_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_change_pwd_ck)
    EditText etPwdConfirm;
    @BindView(R.id.btn_send_code)
    WHawkTimerBtn btnSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created in initPresenter. It handles both the SMS request and the password submit; results
     * go to showMessageCode and showMessageError respectively.
     */
    private MessagePresenter presenter;

    @OnClick({R.id.ivBack, R.id.btn_send_code, R.id.btn_confirm})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
            case R.id.btn_send_code: {
                presenter.sendSmsCode(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),1);
                break;
            }
            case R.id.btn_confirm: {
                // Checks run in the order code, new password, confirmation, then match, and only
                // the first failure is shown. For example, a blank code hides a password mismatch.
                if(StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    showToast(getString(R.string.enter_code));
                    return;
                }
                if(StringUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    showToast(getString(R.string.enter_new_pwd));
                    return;
                }
                if(StringUtils.isEmpty(etPwdConfirm.getText().toString().trim())) {
                    showToast(getString(R.string.enter_pwd_confirm));
                    return;
                }
                if(!StringUtils.isEqual(etNewPwd.getText().toString().trim(),etPwdConfirm.getText().toString().trim())) {
                    showToast(getString(R.string.pwd_not_match));
                    return;
                }
                // Both passwords are equal at this point, so sending the confirmation sends the
                // new password.
                presenter.sendCode(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),etPwdConfirm.getText().toString().trim());
                break;
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
    }

    @Override
    protected void initViews() {
        // Starts disabled; onTextChanged turns it on once the form is complete.
        btnConfirm.setEnabled(false);
        etCode.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etPwdConfirm.addTextChangedListener(this);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.pwd_set));
    }

    @Override
    protected void initPresenter() {
        MessageCodeView mcView = new MessageCodeView() {
            @Override
            public void showMessageCode(MessageCodeBean msg) {
                if (msg.getCode()==0){
                    // The countdown starts only when the server accepts the request; otherwise the
                    // server's message is shown and no countdown runs.
                    btnSendCode.startCountdown();
                    showToast(getString(R.string.code_sent));
                }else {
                    showToast(msg.getMsg());
                }
            }

            @Override
            public void showVerifyError(ApiResult msg) {

            }

            @Override
            public void showMessageError(ApiResult msg) {
                // The submit result is delivered here. Code 0 shows a confirmation and closes the
                // screen; any other code shows the server's message and keeps the form open.
                if (msg.getCode()==0){
                    showToast(getString(R.string.pwd_confirmed));
                    finish();
                }else {
                    showToast(msg.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onComplete() {

            }
        };

        presenter = new MessagePresenter(mcView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after every edit in any of the three fields. For example, a new password "abc " and
        // a confirmation "abc" trim to the same text and, with a code present, enable the button,
        // while "abc" and "abd" keep it disabled.
        btnConfirm.setEnabled(StringUtils.isNotEmpty(etCode.getText().toString().trim()) &&
                StringUtils.isNotEmpty(etNewPwd.getText().toString().trim()) &&
                StringUtils.isNotEmpty(etPwdConfirm.getText().toString().trim()) &&
                StringUtils.isEqual(etNewPwd.getText().toString().trim(),etPwdConfirm.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
