/*
 * Runs the password-entry screen: each entry that passes StringUtils.isValidCode is stored and
 * sent to the presenter for checking, and the callback picks the next step from the "type" extra.
 * Type 1 opens AddBankCardActivity, type 2 sets the pay password with the "token" extra, and type
 * 3 resets the password. Results of those calls open BankResultActivity with a status and message,
 * then close this screen. The presenter is created in initListeners and used by the entry
 * listener, and the activity stays registered with EventBus from initContentView until onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.WalletPasswordPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.CheckPasswordBean;
import com.norlarix.pinpintan.views.PasswordText;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.view.PasswordCallback;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入密码
 * 此页面进行密码的检测，然后进行操作
 */
public class InputPasswordActivity extends TempMainActivity {

    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_pwd)
    PasswordText tvPwd;

    /**
     * The back button only closes the screen, with no result passed back.
     */
    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Built in initListeners with the callback below, so it must exist before the first password
     * is entered.
     */
    private WalletPasswordPresenter presenter;

    /**
     * Read from the "token" extra and used only for type 2; it is null when the extra is absent.
     */
    private String token;
    private int type;
    /**
     * Keeps the last valid entry so the callback can reuse it after the server confirms the check.
     */
    private String password;

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Only a password that passes StringUtils.isValidCode is kept and checked; any other
        // entry is ignored.
        tvPwd.setPasswordTextListener(text -> {
            if (StringUtils.isValidCode(text)) {
                password = text;
                presenter.checkPassword(text);
            }
        });
    }

    @Override
    protected void initViews() {
        // The type comes from the "type" intent extra read in initContentView, which must run first;
        // any value other than 1, 2 or 3, including a missing extra (0), leaves the layout text
        // unchanged.
        switch (type) {
            case 1: // 添加银行卡
                tvTitleContent.setText(getString(R.string.txt_enter_pay_password));
                tvRemind.setText(getString(R.string.txt_forget_pay_password));
                break;
            case 2:
                tvTitleContent.setText(getString(R.string.txt_confirm_pay_password));
                tvRemind.setText(getString(R.string.txt_reset_security_question));
                break;
            case 3:
                tvTitleContent.setText(getString(R.string.txt_enter_new_password));
                tvRemind.setText(getString(R.string.txt_reset_security_question));
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the callbacks and rebuilt on each result before it is started.
     */
    private Intent resultIntent;

    @Override
    protected void initListeners() {
        PasswordCallback callback = new PasswordCallback() {
            @Override
            public void onPasswordCheckFailed(ApiResult result) {
                // A code of 0 counts as success here: it shows the success text, posts a
                // BankEventMessage of type 1 and sends status 1. Any other code sends status 2
                // with the server's message.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.text_pwd_success));
                    BankEventMessage eventMessage = new BankEventMessage();
                    eventMessage.setType(1);
                    EventBus.getDefault().post(eventMessage);
                    resultIntent = new Intent(InputPasswordActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 1);
                    resultIntent.putExtra("content", getString(R.string.text_pwd_success));
                } else {
                    resultIntent = new Intent(InputPasswordActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 2);
                    resultIntent.putExtra("content", result.getMsg());
                }
                // Both branches open the result screen and close this one.
                startActivity(resultIntent);
                finish();
            }

            @Override
            public void onPasswordChecked(CheckPasswordBean bean) {
                // The code must be 0 and the data flag true to proceed. A false flag shows the
                // failure text, and a nonzero code shows the server message. Both cases clear the
                // field so the user can type again.
                if (bean.getCode() == 0) {
                    if (bean.isData()) {
                        switch (type) {
                            case 1: //添加银行卡
                                startActivity(new Intent(InputPasswordActivity.this, AddBankCardActivity.class));
                                finish();
                                break;
                            case 2:
                                // Passes the stored password with the token. The outcome arrives
                                // later through another callback method.
                                presenter.setPayPassword(password, token);
                                break;
                            case 3:
                                presenter.resetPassword(password);
                                break;
                            // Any other type does nothing after a successful check, and the screen
                            // stays open.
                            default:
                                break;
                        }
                    } else {
                        showToast(getString(R.string.text_pwd_failed));
                        tvPwd.clear();
                    }
                } else {
                    showToast(bean.getMsg());
                    tvPwd.clear();
                }
            }

            @Override
            public void onPasswordResult(String content) {
                // Every result reported here opens the result screen with status 2 and the given
                // text.
                resultIntent = new Intent(InputPasswordActivity.this, BankResultActivity.class);
                resultIntent.putExtra("status", 2);
                resultIntent.putExtra("content", content);
                startActivity(resultIntent);
                finish();
            }

            // Errors and the start, finish and cancel hooks are ignored, and no network type is
            // supplied.
            @Override
            public void onPasswordError(ResultCode code, String message) {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
        presenter = new WalletPasswordPresenter(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_password);
        EventBus.getDefault().register(this);
        // A missing "type" extra yields 0, which the switches treat as their default case.
        type = getIntent().getIntExtra("type", 0);
        token = getIntent().getStringExtra("token");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage eventMessage) {

    }
}
