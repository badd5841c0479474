/*
 * Runs a phone-number and SMS-code sign-in screen, with WeChat authorization as a second route.
 * Clicks are first checked on the device: the agreement box, the phone format, the code, and an
 * invite code when one is needed. They are then passed to a LoginPresenter built in initData, and
 * its replies come back through an anonymous LoginCallback. A sent-code reply decides whether the
 * invite field is shown, and that same flag, inviteRequired, also controls whether the login
 * button is enabled. Login and register replies save the profile to UserInfoPrefs and then call
 * verifyLogin. A positive verification starts or notifies the socket service, refreshes the
 * session, posts refresh events and finishes every screen in ActivityStack.mainActivities.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.presenter.LoginPresenter;
import com.norlarix.pinpintan.presenter.PresenterHolder;
import com.norlarix.pinpintan.view.AccountView;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.util.AgreementLinkHelper;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.WechatRespBean;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.WHawkTimerBtn;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own TextWatcher for all three inputs, so one onTextChanged recomputes the button
 * state whichever field was edited.
 */
public class LoginWithCodeActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_send_ode)
    WHawkTimerBtn btnSendCode;

    /**
     * Holds the number most recently passed to sendResetCode; it is written only after the
     * agreement and phone-format checks pass.
     */
    private String phone;

    /**
     * Created in initData; every network action started by a click, and every reply handled below,
     * goes through this instance.
     */
    private LoginPresenter presenter;
    /**
     * Set from the server's sent-code reply and false until a code has been sent, so before that
     * the login button ignores the invite field.
     */
    private boolean inviteRequired;

    @Override
    protected void initTitle() {

    }

    /**
     * Registers this activity as the watcher on the three inputs; initViews calls it after hiding
     * the invite field.
     */
    private void initToolbar() {
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etInviteCode.addTextChangedListener(this);
    }

    /**
     * Each branch runs its checks in order and returns at the first failure with a single toast,
     * so a later check only sees input that passed the earlier ones.
     */
    @OnClick({R.id.iv_close, R.id.btn_send_ode, R.id.btn_login, R.id.ll_password_login, R.id.ll_wx_login, R.id.tv_agreement})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_send_ode:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.please_check_agreement));
                    return;
                }
                if (!StringUtils.isPhoneNumber(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_true_phone));
                    return;
                }
                // The number is captured only after validation, so phone never holds a value that
                // failed isPhoneNumber.
                phone = etPhone.getText().toString();
                presenter.sendResetCode(phone);
                break;
            case R.id.btn_login:

                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.please_check_agreement));
                    return;
                }

                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_yourPhone));
                    return;
                }

                if (!StringUtils.isPhoneNumber(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_true_phone));
                    return;
                }

                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    showToast(getString(R.string.please_yourCode));
                    return;
                }

                // Visibility and inviteRequired are both set together in onMessageCodeSent, so
                // checking visibility here matches the rule the login button uses.
                if (etInviteCode.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(etInviteCode.getText().toString())) {
                        showToast(getString(R.string.please_inviteCode));
                        return;
                    }
                }
                // Values are trimmed here; the invite code is sent as whatever the field holds,
                // even when the field is hidden.
                presenter.bindAccount(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), etInviteCode.getText().toString().trim());
                break;
            case R.id.ll_wx_login:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.please_check_agreement));
                    return;
                }
                // The state tag "LoginWithCode" is what the observer in initData matches, so
                // authorization replies that carry another state are ignored on this screen.
                presenter.authWeChat(this, "LoginWithCode");
                break;
            case R.id.ll_password_login:
                startActivity(new Intent(this, LoginWithPwdActivity.class));
                break;
            case R.id.tv_agreement:
                // Tapping the agreement text toggles the checkbox as well. AgreementLinkHelper
                // sets up that text in initViews.
                cbAgreement.setChecked(!cbAgreement.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // Hidden from the start; only a sent-code reply whose isData() is true shows the field.
        etInviteCode.setVisibility(View.GONE);
        AgreementLinkHelper.getInstance().setAgreementText(this, tvAgreement);
        initToolbar();
    }

    @Override
    protected void initData() {
        // The observer is bound to this activity's lifecycle, so replies arriving after it is
        // destroyed are not delivered here.
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observe(this, resp -> {
            if (!StringUtils.isEqual("LoginWithCode", resp.getState())) return;
            // Error codes other than the three handled ones fall through without any message.
            switch (resp.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success, the WeChat authorization code goes to loginByCode with an empty
                    // second argument.
                    presenter.loginByCode(resp.getCode(), "");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast(getString(R.string.user_cancle_auth));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showToast(getString(R.string.auth_denied_str));
                    break;
            }
        });
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onVerifyLoginResult(VerifyLoginBean bean) {
                // A code of 0 means the request itself succeeded; the data flag then separates a
                // usable account from one that is sent to BanAccountActivity.
                if (bean.getCode() == 0) {
                    if (bean.getData().isFlag()) {
                        showToast(getString(R.string.login_success));
                        // A running socket service is only notified through
                        // onNetworkStateChanged(false); otherwise it is started on the application
                        // context, so its life does not depend on this activity.
                        if (TanApplication.getInstance().isWebSocketServiceRunning()) {
                            WebSocketClientService.getInstance().onNetworkStateChanged(false);
                        } else {
                            Intent wsIntent = new Intent(LoginWithCodeActivity.this.getApplicationContext(), WebSocketClientService.class);
                            LoginWithCodeActivity.this.getApplicationContext().startService(wsIntent);
                        }

                        TanApplication.getInstance().initUserSession();
                        // 刷新通讯录, 填充全局通讯录 (如启动时) Refresh the address book as a start does
                        TanApplication.getInstance().autoLogin();

                        if (UserInfoPrefs.isOpenPush()) {
                            JPushInterface.resumePush(TanApplication.getInstance().getApplicationContext());
                        }

                        // TimeUnit.HOURS.toMillis(72) is 72 × 3,600,000 = 259,200,000 ms, the age
                        // value handed to deleteOldChats.
                        TanApplication.getInstance().deleteOldChats(TimeUnit.HOURS.toMillis(72));

                        ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                        chatFragmentEventMessage.setType(1);
                        //发送登录成功的通知
                        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(chatFragmentEventMessage);
                        MomentsEventMessage momentsEventMessage = new MomentsEventMessage();
                        momentsEventMessage.setCode(2);
                        EventBus.getDefault().post(momentsEventMessage);

                        // This finishes every activity registered in mainActivities, this screen
                        // included, because initContentView added it.
                        for (Activity activity : ActivityStack.mainActivities) {
                            activity.finish();
                        }
                    } else {
                        // Resets the same profile keys that onLoginUpdated and onRegisterSucceeded
                        // wrote, to empty or false, before the ban screen opens with the
                        // verification bean.
                        UserInfoPrefs.setAlias("");
                        UserInfoPrefs.setToken("");
                        UserInfoPrefs.setNickName("");
                        UserInfoPrefs.setAvatar("");
                        UserInfoPrefs.setLoginType(false);
                        UserInfoPrefs.setHavePhone(false);
                        UserInfoPrefs.setHaveWechat(false);
                        UserInfoPrefs.setHavePayPassword(false);
                        UserInfoPrefs.setRealName("");
                        UserInfoPrefs.setIdCard("");
                        UserInfoPrefs.setOpenAccount(false);
                        UserInfoPrefs.setHaveAli(false);
                        Intent intent = new Intent(LoginWithCodeActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onLoginSucceeded(LoginBean bean) {
            }

            @Override
            public void onLoginUpdated(LoginBean bean) {
                // The profile is written before verifyLogin is called, so the verification step
                // only ever runs after a successful save.
                if (bean.getCode() == 0) {
                    UserInfoPrefs.setAlias(bean.getData().getAlias());
                    UserInfoPrefs.setToken(bean.getData().getToken());
                    UserInfoPrefs.setNickName(bean.getData().getNickName());
                    UserInfoPrefs.setAvatar(bean.getData().getAvatarUrl());
                    UserInfoPrefs.setLoginType(true);
                    UserInfoPrefs.setHavePhone(bean.getData().isHavePhone());
                    UserInfoPrefs.setHaveWechat(bean.getData().isHaveWx());
                    UserInfoPrefs.setHavePayPassword(bean.getData().isHasPayPass());
                    UserInfoPrefs.setRealName(bean.getData().getRealName());
                    UserInfoPrefs.setIdCard(bean.getData().getIdCard());
                    UserInfoPrefs.setHaveAli(bean.getData().isHaveAlipayUid());
                    // OpenAccount is only ever set to true here, never back to false, so an
                    // earlier true survives a reply that lacks a real name or ID number.
                    if (StringUtils.isNotEmpty(bean.getData().getRealName()) && StringUtils.isNotEmpty(bean.getData().getIdCard())) {
                        UserInfoPrefs.setOpenAccount(true);
                    }
                    LoginWithCodeActivity.this.presenter.verifyLogin();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onRegisterSucceeded(LoginBean bean) {
                if (bean.getCode() == 0) {
                    // An account without a phone saves nothing to prefs; its alias and token go to
                    // BindPhoneActivity as intent extras instead.
                    if (bean.getData().isHavePhone()) {
                        UserInfoPrefs.setAlias(bean.getData().getAlias());
                        UserInfoPrefs.setToken(bean.getData().getToken());
                        UserInfoPrefs.setNickName(bean.getData().getNickName());
                        UserInfoPrefs.setAvatar(bean.getData().getAvatarUrl());
                        UserInfoPrefs.setLoginType(true);
                        UserInfoPrefs.setHavePhone(bean.getData().isHavePhone());
                        UserInfoPrefs.setHaveWechat(bean.getData().isHaveWx());
                        UserInfoPrefs.setHavePayPassword(bean.getData().isHasPayPass());
                        UserInfoPrefs.setRealName(bean.getData().getRealName());
                        UserInfoPrefs.setIdCard(bean.getData().getIdCard());
                        UserInfoPrefs.setHaveAli(bean.getData().isHaveAlipayUid());
                        if (StringUtils.isNotEmpty(bean.getData().getRealName()) && StringUtils.isNotEmpty(bean.getData().getIdCard())) {
                            UserInfoPrefs.setOpenAccount(true);
                        }
                        LoginWithCodeActivity.this.presenter.verifyLogin();
                    } else {
                        Intent intent = new Intent(LoginWithCodeActivity.this, BindPhoneActivity.class);
                        intent.putExtra("alias", bean.getData().getAlias());
                        intent.putExtra("token", bean.getData().getToken());
                        startActivity(intent);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onLoginFailed(ApiResult result) {
            }

            @Override
            public void onMessageCodeSent(MessageCodeBean bean) {
                if (bean.getCode() == 0) {
                    showToast(getString(R.string.code_have_send));
                    // isData() doubles as the invite-code requirement; storing it here makes
                    // onTextChanged include or drop the invite field in the button rule.
                    inviteRequired = bean.isData();
                    if (bean.isData()) {
                        etInviteCode.setVisibility(View.VISIBLE);
                    } else {
                        etInviteCode.setVisibility(View.GONE);
                    }
                    // The countdown starts only on a successful reply, so after a failed send the
                    // button can be tapped again right away.
                    btnSendCode.startCountdown();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onMessageCodeVerified(MessageCodeBean bean) {

            }

            @Override
            public void onVerifyFailed(ApiResult result) {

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
            public void onNetworkError() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        // The presenter is built after the callback exists, so every callback it receives is the
        // one defined above.
        presenter = new LoginPresenter(loginCallback);
        AccountView accountView = new AccountView() {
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
            public void onNetworkError() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        // The PresenterHolder is built with a view whose methods all do nothing, and the instance
        // is not kept.
        new PresenterHolder(accountView);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: phone and code both filled, inviteRequired true, invite field blank gives true
        // && true && (false || false), so the button stays disabled.
        btnLogin.setEnabled(StringUtils.isNotEmpty(etPhone.getText().toString().trim()) && StringUtils.isNotEmpty(etCode.getText().toString().trim())
                && (!inviteRequired || StringUtils.isNotEmpty(etInviteCode.getText().toString().trim())));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; greenrobot EventBus rejects
        // registering a class with no @Subscribe method, which onEvent below provides.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login_code);
        // The shared list is created on first use, and each instance adds itself, so the success
        // path can later finish it together with the other screens.
        if (ActivityStack.mainActivities == null) {
            ActivityStack.mainActivities = new LinkedList<>();
        }
        ActivityStack.mainActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing itself on destroy keeps the shared list from holding or re-finishing an
        // activity that is already gone.
        if (ActivityStack.mainActivities != null) {
            ActivityStack.mainActivities.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The BACKGROUND thread mode delivers this off the main thread; the body is empty, so a posted
     * Point has no effect here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Point point) {

    }

}
