/*
 * Runs the phone-and-password login screen, with WeChat authorization as a second route into the
 * same session setup. Text watchers keep the trimmed phone and password in fields and enable the
 * login button only when both pass validation. Clicks go to LoginPresenter, and its replies come
 * back through the LoginCallback built in initPresenter. A successful first-stage reply writes the
 * account into UserInfoPrefs and calls verifyLogin; the verification reply then either completes
 * login or wipes those values and shows the ban screen. The activity joins
 * ActivityStack.mainActivities on creation and leaves it on destroy, so a successful login can
 * close every registered screen.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.presenter.LoginPresenter;
import com.norlarix.pinpintan.util.AgreementLinkHelper;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.WechatRespBean;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.realm.AccountBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.mine.ForgetPasswordActivity;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.watcher.SimpleTextWatcher;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.request.RequestTag;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户密码登录
 */

public class LoginWithPwdActivity extends TempMainActivity {

    /**
     * Assigned only at the end of initPresenter(); every click handler and the wx_auth_to_login observer
     * assume that assignment has already run.
     */
    private LoginPresenter loginPresenter;

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_pwd) EditText etPwd;
    @BindView(R.id.cb_agreement) CheckBox cbAgreement;
    @BindView(R.id.tv_agreement) TextView tvAgreement;
    @BindView(R.id.btn_login) Button btnLogin;

    private String phone;
    private String password;

    /**
     * Only wires the two input watchers. Each watcher stores its own field's trimmed text, then
     * re-evaluates the button from both stored values, so editing either field can disable it
     * again; for example, a valid phone with an empty password keeps the button off until a
     * password character is typed.
     */
    private void initToolbar() {
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming here means leading or trailing spaces never reach loginByPassword,
                // since the click handler sends these stored fields.
                phone = s.toString().trim();
                btnLogin.setEnabled(StringUtils.isPhoneNumber(phone) && !StringUtils.isEmpty(password));
            }
        });
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString().trim();
                btnLogin.setEnabled(StringUtils.isPhoneNumber(phone) && !StringUtils.isEmpty(password));
            }
        });
    }

    /**
     * Handles every click routed from the bound views. Both login routes, password and WeChat,
     * refuse to start until the agreement box is ticked and show a toast instead; the other cases
     * only navigate or toggle.
     */
    @OnClick({R.id.finish, R.id.btn_login, R.id.tv_forget_pwd,
            R.id.auth_wechat_login, R.id.code_btn_login, R.id.tv_agreement, R.id.iv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish: {
                finish();
                break;
            }
            case R.id.btn_login: {
                // The keyboard is hidden before the agreement check, so it closes even when the
                // login is refused.
                hideKeyboard(this);
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.toast_please_agree));
                    return;
                }
                // phone and password are the trimmed values last stored by the watchers, not fresh
                // reads of the EditTexts.
                loginPresenter.loginByPassword(phone, password, "");
                break;
            }
            case R.id.code_btn_login: {
                startActivity(new Intent(this, LoginWithCodeActivity.class));
                break;
            }
            case R.id.auth_wechat_login: {
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.toast_please_agree));
                    return;
                }
                // This state tag must equal the one the wx_auth_to_login observer in initPresenter() compares
                // against; otherwise the reply is ignored.
                loginPresenter.authWeChat(this, "LoginWithPwd");
                break;
            }
            case R.id.tv_agreement: {
                // Tapping the agreement text flips the box just as tapping the box itself does.
                cbAgreement.setChecked(!cbAgreement.isChecked());
                break;
            }
            case R.id.iv_right:{
                // The right toolbar icon, made visible in initTitle, opens the push settings
                // screen.
                startActivity(new Intent(this, PushSettingActivity.class));
                break;
            }
            case R.id.tv_forget_pwd: {
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            }
        }
    }

    @Override
    protected void initViews() {
        AgreementLinkHelper.getInstance().setAgreementText(this, tvAgreement);
        initToolbar();
    }

    @Override
    protected void initTitle() {
        // The back arrow is hidden, and the right icon is shown with the notification drawable
        // that leads to push settings.
        iv_back.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getDrawable(R.drawable.notification_icon));
    }

    @Override
    protected void initPresenter() {
        // The observer is bound to this activity's lifecycle and ignores any WeChat reply whose
        // state differs from the tag sent by the auth_wechat_login click, so replies aimed at
        // other screens are dropped.
        LiveEventBus
                .get("wx_auth_to_login", WechatRespBean.class)
                .observe(this, it -> {
                    if (!StringUtils.isEqual("LoginWithPwd", it.getState())) {
                        return;
                    }
                    // Error code 0 carries an authorization code, which is exchanged through
                    // loginByCode; -4 and -2 each show their own refusal toast, and any other code
                    // is dropped without feedback.
                    switch (it.getErrCode()) {
                        case 0: {
                            loginPresenter.loginByCode(it.getCode(), "");
                            break;
                        }
                        case -4: {
                            showToast(getString(R.string.toast_wx_login_refused));
                            break;
                        }
                        case -2: {
                            showToast(getString(R.string.toast_wx_auth_refused));
                            break;
                        }
                    }
                });

        // The callback implements the presenter's whole interface, but only four methods act: the
        // two first-stage results, showError and the verification result; the rest do nothing or
        // return null.
        LoginCallback loginCallback = new LoginCallback() {

            @Override
            public void onLoginUpdated(LoginBean data) {
                // On code 0 the response profile is copied into UserInfoPrefs before verifyLogin
                // runs, so the account snapshot built on success reads these values; any other
                // code shows the server message and leaves stored values untouched.
                if (data.getCode() == 0) {
                    UserInfoPrefs.setAlias(data.getData().getAlias());
                    UserInfoPrefs.setToken(data.getData().getToken());
                    UserInfoPrefs.setNickName(data.getData().getNickName());
                    UserInfoPrefs.setAvatar(data.getData().getAvatarUrl());
                    UserInfoPrefs.setLoginType(true);
                    UserInfoPrefs.setHavePhone(data.getData().isHavePhone());
                    UserInfoPrefs.setHaveWechat(data.getData().isHaveWx());
                    UserInfoPrefs.setHavePayPassword(data.getData().isHasPayPass());
                    UserInfoPrefs.setRealName(data.getData().getRealName());
                    UserInfoPrefs.setIdCard(data.getData().getIdCard());
                    UserInfoPrefs.setHaveAli(data.getData().isHaveAlipayUid());
                    // The open-account flag is only raised, never lowered, here: it becomes true
                    // when both real name and ID card are non-empty, and otherwise keeps whatever
                    // value it already held.
                    if (StringUtils.isNotEmpty(data.getData().getRealName()) &&
                        StringUtils.isNotEmpty(data.getData().getIdCard())) {
                        UserInfoPrefs.setOpenAccount(true);
                    }
                    loginPresenter.verifyLogin();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void showError() {
                showToast(getString(R.string.unknown_error));
            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean data) {
                if (data.getCode() == 0) {
                    // A true flag completes login; a false flag is handled as a banned account,
                    // clearing the session values written by onLoginUpdated or
                    // onRegisterSucceeded.
                    if (data.getData().isFlag()) {
                        showToast(getString(R.string.toast_login_succeed));
                        // Either reuses the running socket service through
                        // onNetworkStateChanged(false) or starts a new one; the start uses the
                        // application context, so the service is not tied to this activity.
                        if (TanApplication.getInstance().isWebSocketServiceRunning()) {
                            WebSocketClientService.getInstance().onNetworkStateChanged(false);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                            getApplicationContext().startService(intent);
                        }
                        TanApplication.getInstance().initUserSession();
                        // 刷新通讯录, 填充全局通讯录 (如启动时) Refresh the address book as a start does
                        TanApplication.getInstance().autoLogin();
                        //用户未关闭app的推送
                        if (UserInfoPrefs.isOpenPush()) {
                            JPushInterface.resumePush(TanApplication.getInstance().getApplicationContext());
                        }
                        // 3 天（毫秒）
                        TanApplication.getInstance().deleteOldChats(259200000L);
                        // After old chats are pruned, the chat list and the moments screen are
                        // told to refresh, one through LiveEventBus and one through EventBus, so
                        // listeners must stay registered under these keys and types.
                        ChatFragmentEventMessage message = new ChatFragmentEventMessage();
                        message.setType(1);
                        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(message);
                        MomentsEventMessage momentsEventMessage = new MomentsEventMessage();
                        momentsEventMessage.setCode(2);
                        EventBus.getDefault().post(momentsEventMessage);
                        // The stored account is rebuilt from UserInfoPrefs, not from the response,
                        // so it also carries the gender already in the prefs, which this screen
                        // never writes.
                        AccountBeanRealm insert = new AccountBeanRealm();
                        insert.setAlias(UserInfoPrefs.getAlias());
                        insert.setToken(UserInfoPrefs.getToken());
                        insert.setNickname(UserInfoPrefs.getNickName());
                        insert.setAvatar(UserInfoPrefs.getAvatar());
                        insert.setHavePhone(UserInfoPrefs.isHavePhone());
                        insert.setHaveWx(UserInfoPrefs.isHaveWechat());
                        insert.setGender(UserInfoPrefs.getGender());
                        insert.setHasPayPass(UserInfoPrefs.isHavePayPassword());
                        insert.setRealName(UserInfoPrefs.getRealName());
                        insert.setIdCard(UserInfoPrefs.getIdCard());
                        insert.setOpenAccount(UserInfoPrefs.isOpenAccount());
                        insert.setHaveAli(UserInfoPrefs.isHaveAli());
                        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                        chatDaoUtil.insertAccount(insert);
                        // Finishes every activity registered in ActivityStack.mainActivities, this
                        // one included since initContentView added it; each is removed from the
                        // list later by its own onDestroy.
                        for (Activity activity : ActivityStack.mainActivities) {
                            activity.finish();
                        }
                    } else {
                        // Resets each value the first stage may have written, the open-account
                        // flag included, before showing the ban screen with the whole verification
                        // response under the data extra.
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
                        Intent intent = new Intent(LoginWithPwdActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                } else {
                    showToast(data.getMsg());
                }
            }

            // 没有绑定手机号时跳转绑定手机页面
            @Override
            public void onRegisterSucceeded(LoginBean data) {
                // On code 0 with a bound phone, this repeats the onLoginUpdated storage and
                // verification. Without a phone, nothing is stored; the alias and token travel
                // only as extras to the phone-binding screen.
                if (data.getCode() == 0) {
                    if (data.getData().isHavePhone()) {
                        UserInfoPrefs.setAlias(data.getData().getAlias());
                        UserInfoPrefs.setToken(data.getData().getToken());
                        UserInfoPrefs.setNickName(data.getData().getNickName());
                        UserInfoPrefs.setAvatar(data.getData().getAvatarUrl());
                        UserInfoPrefs.setLoginType(true);
                        UserInfoPrefs.setHavePhone(data.getData().isHavePhone());
                        UserInfoPrefs.setHaveWechat(data.getData().isHaveWx());
                        UserInfoPrefs.setHavePayPassword(data.getData().isHasPayPass());
                        UserInfoPrefs.setRealName(data.getData().getRealName());
                        UserInfoPrefs.setIdCard(data.getData().getIdCard());
                        UserInfoPrefs.setHaveAli(data.getData().isHaveAlipayUid());
                        if (StringUtils.isNotEmpty(data.getData().getRealName()) &&
                                StringUtils.isNotEmpty(data.getData().getIdCard())) {
                            UserInfoPrefs.setOpenAccount(true);
                        }
                        loginPresenter.verifyLogin();
                    } else {
                        Intent intent = new Intent(LoginWithPwdActivity.this, BindPhoneActivity.class);
                        intent.putExtra("alias", data.getData().getAlias());
                        intent.putExtra("token", data.getData().getToken());
                        startActivity(intent);
                    }
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onRequestStarted(RequestTag tag) {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onLoginResult(LoginBean data) {
            }

            @Override
            public void onRequestError(ResultCode code, String msg) {
            }

            @Override
            public void onSendCodeResult(MessageCodeBean data) {
            }

            @Override
            public void onCheckCodeResult(MessageCodeBean data) {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void dismissProgress() {
            }

            @Override
            public void onRequestFinished(RequestTag tag) {
            }
        };

        loginPresenter = new LoginPresenter(loginCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login_with_pwd);

        // The shared list is created on first use, so whichever registered screen starts first
        // creates it; onDestroy and the success loop in onVerifyLoginResult both read it.
        if (ActivityStack.mainActivities == null) {
            ActivityStack.mainActivities = new LinkedList<>();
        }
        ActivityStack.mainActivities.add(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result with request code 16061 counts, and only when every permission in
        // AppConstants.allPermissions is now granted; the agreement box is then ticked for the
        // user.
        if (requestCode == 16061
                && EasyPermissions.hasPermissions(this, AppConstants.allPermissions)) {

            cbAgreement.setChecked(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Point point) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering and leaving the shared stack here means a later login's finish loop no
        // longer sees this instance.
        EventBus.getDefault().unregister(this);
        if (ActivityStack.mainActivities != null) {
            ActivityStack.mainActivities.remove(this);
        }
        super.onDestroy();
    }
}
