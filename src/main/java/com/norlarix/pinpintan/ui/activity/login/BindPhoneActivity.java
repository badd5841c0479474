/*
 * Binds a phone number to the account identified by the alias and token passed in the intent, then
 * completes the login. A send-code tap validates the number and asks LoginPresenter for a code;
 * the reply sets whether an invite code is required, which shows that field and gates the confirm
 * button. Confirm calls register. When the presenter reports onLoginSucceeded, the profile is
 * stored in UserInfoPrefs and verifyLogin is called. Its result either starts the logged-in
 * session and finishes every activity in ActivityStack.mainActivities, or clears the stored login
 * and opens BanAccountActivity.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.realm.AccountBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.presenter.LoginPresenter;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.WHawkTimerBtn;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_send_code)
    WHawkTimerBtn btnSendCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Created in initPresenter; each request's answer comes back through the LoginCallback built
     * there.
     */
    private LoginPresenter presenter;
    private String alias;
    private String token;
    private String phone;
    private String code;
    private String inviteCode;
    /**
     * Taken from the last successful code reply; the confirm check and onTextChanged read it to
     * decide whether the invite field must be filled.
     */
    private boolean inviteRequired;
    /**
     * Reset to false on each send-code tap and set true by the first successful reply after it, so
     * only that reply updates the invite field's visibility.
     */
    private boolean codeSent;

    @OnClick({R.id.ll_back, R.id.btn_send_code, R.id.btn_sure})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_send_code:
                hideKeyboard(this);
                // Clearing it before the request lets the coming reply show or hide the invite
                // field again.
                codeSent = false;
                phone = etPhone.getText().toString().trim();
                // An invalid number stops here with a toast, and no request is sent.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.err_phone));
                    return;
                }
                presenter.sendVerifyCode(phone, 1);
                break;
            case R.id.btn_sure:
                hideKeyboard(this);
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                inviteCode = etInviteCode.getText().toString().trim();
                // The checks run in order: phone, code, invite code. The first failure shows its
                // toast and returns without calling register.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.err_phone));
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    showToast(getString(R.string.err_code));
                    return;
                }
                // The invite code is demanded only when the last code reply said so; otherwise an
                // empty one is passed on to register.
                if (inviteRequired && StringUtils.isEmpty(inviteCode)) {
                    showToast(getString(R.string.err_code));
                    return;
                }
                // alias and token are the intent extras read in initContentView, so a caller that
                // omitted them passes nulls here.
                presenter.register(alias, token, phone, code, inviteCode);
                break;
        }
    }

    /**
     * Removes this activity from the shared list, so a later successful bind does not call finish
     * on it, and stops the send button's countdown.
     */
    @Override
    protected void onDestroy() {
        //注销订阅者
        EventBus.getDefault().unregister(this);
        if (ActivityStack.mainActivities != null) {
            ActivityStack.mainActivities.remove(this);
        }
        super.onDestroy();
        btnSendCode.cancelCountdown();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // EventBus.register throws when the class has no @Subscribe method, which is why the empty
        // onEvent below exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_bind_phone);
        alias = getIntent().getStringExtra("alias");
        token = getIntent().getStringExtra("token");
        // The shared list is created by whichever activity registers first. This activity then
        // adds itself so the success path can finish it together with the others.
        if (ActivityStack.mainActivities == null) {
            ActivityStack.mainActivities = new LinkedList<>();
        }
        ActivityStack.mainActivities.add(this);
    }

    @Override
    protected void initViews() {
        etInviteCode.setVisibility(View.GONE);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etInviteCode.addTextChangedListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
        // Only the code-reply, login and verify-login callbacks act; the rest are empty.
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onLoadFailed(ResultCode code, String msg) {

            }

            @Override
            public void onMessageCodeSent(MessageCodeBean resp) {

            }

            @Override
            public void onMessageCodeVerified(MessageCodeBean resp) {
                // On code 0, resp.isData() says whether an invite code is required; e.g. true
                // after a first tap shows the invite field and starts the button countdown. Any
                // other code only shows the server message, with no countdown.
                if (resp.getCode() == 0) {
                    inviteRequired = resp.isData();
                    if (!codeSent) {
                        if (inviteRequired) {
                            etInviteCode.setVisibility(View.VISIBLE);
                        } else {
                            etInviteCode.setVisibility(View.GONE);
                        }
                    }
                    codeSent = true;
                    btnSendCode.startCountdown();
                    showToast(getString(R.string.msg_verify_code_sent));
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onVerifyFailed(ApiResult result) {

            }

            @Override
            public void onRegisterSucceeded(LoginBean resp) {
            }

            @Override
            public void onLoginSucceeded(LoginBean resp) {
                // The profile is saved before verifyLogin because the success path of
                // onVerifyLoginResult reads these stored values to build the saved account record.
                if (resp.getCode() == 0) {
                    LoginBean.DataBean data = resp.getData();
                    UserInfoPrefs.setAlias(data.getAlias());
                    UserInfoPrefs.setToken(data.getToken());
                    UserInfoPrefs.setNickName(data.getNickName());
                    UserInfoPrefs.setAvatar(data.getAvatarUrl());
                    UserInfoPrefs.setLoginType(true);
                    UserInfoPrefs.setHavePhone(resp.getData().isHavePhone());
                    UserInfoPrefs.setHaveWechat(resp.getData().isHaveWx());
                    UserInfoPrefs.setHavePayPassword(resp.getData().isHasPayPass());
                    UserInfoPrefs.setRealName(resp.getData().getRealName());
                    UserInfoPrefs.setIdCard(resp.getData().getIdCard());
                    UserInfoPrefs.setHaveAli(resp.getData().isHaveAlipayUid());
                    // Open-account is set to true only when both real name and ID card are
                    // present; otherwise its earlier stored value is kept.
                    if (StringUtils.isNotEmpty(resp.getData().getRealName()) && StringUtils.isNotEmpty(resp.getData().getIdCard())) {
                        UserInfoPrefs.setOpenAccount(true);
                    }
                    presenter.verifyLogin();
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onLoginUpdated(LoginBean resp) {

            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean resp) {
                if (resp.getCode() == 0) {
                    // A true flag lets the account proceed. A false one leads to the reset below
                    // and to BanAccountActivity, which reads this same resp from the "data" extra.
                    if (resp.getData().isFlag()) {
                        showToast("绑定手机号成功");
                        // A running socket service is told about a network state change instead of
                        // being started again. Otherwise it is started with the application
                        // context, so it does not depend on this activity.
                        if (TanApplication.getInstance().isWebSocketServiceRunning()) {
                            WebSocketClientService.getInstance().onNetworkStateChanged(false);
                        } else {
                            Intent intent = new Intent(BindPhoneActivity.this.getApplicationContext(), WebSocketClientService.class);
                            BindPhoneActivity.this.getApplicationContext().startService(intent);
                        }
                        TanApplication.getInstance().initUserSession();
                        // 刷新通讯录, 填充全局通讯录 (如启动时) Refresh the address book as a start does
                        TanApplication.getInstance().autoLogin();
                        // 恢复消息通知
                        if (UserInfoPrefs.isOpenPush()) {
                            JPushInterface.resumePush(TanApplication.getInstance().getApplicationContext());
                        }
                        // The argument is three days in milliseconds: 3 × 24 × 60 × 60 × 1000 =
                        // 259,200,000.
                        TanApplication.getInstance().deleteOldChats(3 * 24 * 60 * 60 * 1000L);
                        // The chat list is notified through LiveEventBus on "refresh_chat", and
                        // the moments screen through EventBus, each with its own type or code
                        // value.
                        ChatFragmentEventMessage message = new ChatFragmentEventMessage();
                        message.setType(1);
                        LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(message);//通知消息界面刷新
                        MomentsEventMessage postsEvent = new MomentsEventMessage();
                        postsEvent.setCode(2);
                        EventBus.getDefault().post(postsEvent);
                        //新增账号
                        AccountBeanRealm account = new AccountBeanRealm();
                        // The record copies from UserInfoPrefs, so it holds what onLoginSucceeded
                        // just stored, plus whatever gender was stored earlier.
                        account.setAlias(UserInfoPrefs.getAlias());
                        account.setToken(UserInfoPrefs.getToken());
                        account.setNickname(UserInfoPrefs.getNickName());
                        account.setAvatar(UserInfoPrefs.getAvatar());
                        account.setHavePhone(UserInfoPrefs.isHavePhone());
                        account.setHaveWx(UserInfoPrefs.isHaveWechat());
                        account.setGender(UserInfoPrefs.getGender());
                        account.setHasPayPass(UserInfoPrefs.isHavePayPassword());
                        account.setRealName(UserInfoPrefs.getRealName());
                        account.setIdCard(UserInfoPrefs.getIdCard());
                        account.setOpenAccount(UserInfoPrefs.isOpenAccount());
                        account.setHaveAli(UserInfoPrefs.isHaveAli());
                        ChatDaoUtil chatDao = new ChatDaoUtil();
                        chatDao.insertAccount(account);
                        // Finishes every activity that registered in the shared list, this one
                        // included; each then removes itself in onDestroy.
                        for (Activity activity : ActivityStack.mainActivities) {
                            activity.finish();
                        }
                    } else {
                        //重置登录状态信息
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
                        Intent intent;
                        // This activity stays open beneath the ban screen, so that screen's back
                        // row returns here.
                        intent = new Intent(BindPhoneActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", resp);
                        startActivity(intent);
                    }
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onPrivacyLoadFailed(ApiResult result) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        presenter = new LoginPresenter(callback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after every edit of any of the three fields. Send is enabled only for a valid phone
        // number. Confirm is enabled when phone and code are non-empty and, if inviteRequired, the
        // invite code too; e.g. phone and code filled, inviteRequired true and an empty invite
        // field leaves confirm disabled.
        btnSendCode.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString().trim()));
        btnSure.setEnabled(StringUtils.isNotEmpty(etPhone.getText().toString().trim()) &&
                StringUtils.isNotEmpty(etCode.getText().toString().trim()) &&
                (!inviteRequired || StringUtils.isNotEmpty(etInviteCode.getText().toString().trim())));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Gives the EventBus registration a subscriber method; it receives Point events on a
     * background thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Point sec) {

    }
}
