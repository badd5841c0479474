/*
 * Screen where the user types the SMS verification code sent to their phone and finishes logging
 * in. The phone number and invite code arrive as intent extras. The verify button sends them, with
 * the typed code, to LoginPresenter, and results come back through the anonymous LoginCallback
 * built in initPresenter. A shared CountdownManager controls when a new code may be requested,
 * through canResend. A verified login saves the account and finishes every screen in
 * ActivityStack.mainActivities, this one included; a banned result clears the stored login data
 * and opens BanAccountActivity.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.presenter.LoginPresenter;
import com.norlarix.pinpintan.util.CountdownManager;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.realm.AccountBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.VerificationCodeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.LinkedList;

/**
 * 填写验证码界面
 *
 */
public class LoginInputCodeActivity extends TempMainActivity {

    private LoginPresenter presenter;

    @BindView(R.id.tv_phone_tip)
    SubsectionTextView tvPhoneTip;
    @BindView(R.id.et_code)
    VerificationCodeView etCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_get_code_again)
    SubsectionTextView tvGetCodeAgain;

    /**
     * Set only when the code view reports a finished code, so it stays null until then; the verify
     * tap sends whatever it holds at that moment.
     */
    private String verifyCode;
    /**
     * Replaced in initContentView by the "phone" extra, which is null when the extra is absent.
     */
    private String phone = "";
    private String inviteCode;


    /**
     * False while the countdown ticks and true once it finishes; the resend tap does nothing while
     * it is false.
     */
    private boolean canResend;

    /**
     * Starts the resend countdown on the shared CountdownManager with 60 as its length. Each tick
     * shows the remaining value followed by "s" and blocks resending; the finish callback clears
     * the number, shows the re-get text and allows resending. Called from initViews and again
     * after a resend succeeds.
     */
    private void initToolbar() {
        CountdownManager.getInstance().start2(60L, new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCodeAgain.setPrimaryText(String.format("%ss", millisUntilFinished));
                tvGetCodeAgain.setText(getString(R.string.get_message_code_after));
                canResend = false;
            }

            @Override
            public void onFinish() {
                tvGetCodeAgain.setPrimaryText("");
                tvGetCodeAgain.setText(getString(R.string.reget_message_code));
                canResend = true;
            }
        });
    }

    /**
     * One click handler for the back arrow, the verify button and the resend text; the view
     * binding class routes all three here.
     */
    @OnClick({R.id.imgBack, R.id.tv_verify, R.id.tv_get_code_again})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_verify:
                hideKeyboard(LoginInputCodeActivity.this);
                // Sends the phone, the last finished code and the invite code, any of which may be
                // null, to the presenter; its answers are handled by the callbacks set up in
                // initPresenter.
                presenter.bindAccount(phone, verifyCode, inviteCode);
                break;
            case R.id.tv_get_code_again:
                hideKeyboard(LoginInputCodeActivity.this);
                // During the countdown this tap only hides the keyboard. After it a new code is
                // asked for; onMessageCodeSent restarts the countdown once it is sent.
                if (canResend) {
                    etCode.clear();
                    showToast("再次获取验证码");
                    presenter.sendResetCode(phone);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Takes this screen out of the shared list it joined in initContentView, so the list holds
        // no reference to it after destruction.
        if (ActivityStack.mainActivities != null) {
            ActivityStack.mainActivities.remove(this);
        }
        super.onDestroy();
        // Stops the singleton countdown so its listener stops updating this screen's views.
        CountdownManager.getInstance().cancel();
    }

    @Override
    protected void initViews() {
        initToolbar();
        tvPhoneTip.setText(StringUtils.insertDashes(phone));

        etCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeChanged(View view, String content) {
                // Enables verify once the live content has at least four characters: "123" keeps
                // it disabled and "1234" enables it. This checks the typed text, not verifyCode.
                tvVerify.setEnabled(!StringUtils.isEmpty(content) && content.length() >= 4);
            }

            @Override
            public void onCodeFinished(View view, String content) {
                verifyCode = content;
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(new LoginCallback() {
            @Override
            public void onLoginSucceeded(LoginBean bean) {
            }

            @Override
            public void onRegisterSucceeded(LoginBean bean) {
            }

            // A nonzero code shows the server message and stops; otherwise the login data is
            // written to UserInfoPrefs before the login is verified.
            @Override
            public void onLoginUpdated(LoginBean bean) {
                if (bean.getCode() != 0) {
                    showToast(bean.getMsg());
                    return;
                }

                LoginBean.DataBean loginBean = bean.getData();
                UserInfoPrefs.setAlias(loginBean.getAlias());
                UserInfoPrefs.setToken(loginBean.getToken());
                UserInfoPrefs.setNickName(loginBean.getNickName());
                UserInfoPrefs.setAvatar(loginBean.getAvatarUrl());
                UserInfoPrefs.setLoginType(true);
                UserInfoPrefs.setHavePhone(bean.getData().isHavePhone());
                UserInfoPrefs.setHaveWechat(bean.getData().isHaveWx());
                UserInfoPrefs.setHavePayPassword(bean.getData().isHasPayPass());
                UserInfoPrefs.setRealName(bean.getData().getRealName());
                UserInfoPrefs.setIdCard(bean.getData().getIdCard());
                UserInfoPrefs.setHaveAli(bean.getData().isHaveAlipayUid());
                // Marks the account as opened only when both real name and ID card are non-empty;
                // nothing here sets it back to false.
                if(StringUtils.isNotEmpty(bean.getData().getRealName()) && StringUtils.isNotEmpty(bean.getData().getIdCard())){
                    UserInfoPrefs.setOpenAccount(true);
                }
                // Comes after the prefs are written, because a successful verify result reads
                // those values back to build the saved account.
                presenter.verifyLogin();
            }

            // A successful send restarts the countdown and clears the entered code. Any other
            // result only shows the server message and leaves canResend true, so the user can tap
            // again.
            @Override
            public void onMessageCodeSent(MessageCodeBean bean) {
                if (bean.getCode() == 0) {
                    initToolbar();
                    etCode.clear();
                    showToast(getString(R.string.get_message_code_succeed));
                    return;
                }
                showToast(bean.getMsg());
            }

            @Override
            public void onMessageCodeVerified(MessageCodeBean bean) {
            }

            // Final login step. A nonzero code only shows the message; otherwise the flag chooses
            // between completing the login and treating the account as banned.
            @Override
            public void onVerifyLoginResult(VerifyLoginBean bean) {
                if (bean.getCode() != 0) {
                    showToast(bean.getMsg());
                    return;
                }

                if (bean.getData().isFlag()) {
                    showToast(getString(R.string.login_succeed));
                    //启动长连接服务
                    if (TanApplication.getInstance().isWebSocketServiceRunning()) {
                        // A running service is notified instead of being started a second time.
                        WebSocketClientService.getInstance().onNetworkStateChanged(false);
                    } else {
                        final Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                        getApplicationContext().startService(intent);
                    }
                    TanApplication.getInstance().initUserSession();
                    // 刷新通讯录, 填充全局通讯录 (如启动时) Refresh the address book as a start does
                    TanApplication.getInstance().autoLogin();
                    if (UserInfoPrefs.isOpenPush()){
                        JPushInterface.resumePush(TanApplication.getInstance().getApplicationContext());
                    }
                    // 3 天（毫秒）
                    TanApplication.getInstance().deleteOldChats(259200000L);
                    ChatFragmentEventMessage message = new ChatFragmentEventMessage();
                    // Posts a type-1 message on the "refresh_chat" LiveEventBus channel for any
                    // observer of it.
                    message.setType(1);
                    LiveEventBus.get("refresh_chat", ChatFragmentEventMessage.class).post(message);

                    // Copies the profile stored in onLoginUpdated into a Realm account record;
                    // gender is read from prefs but is not written by this screen.
                    AccountBeanRealm accountBean = new AccountBeanRealm();
                    accountBean.setAlias(UserInfoPrefs.getAlias());
                    accountBean.setToken(UserInfoPrefs.getToken());
                    accountBean.setNickname(UserInfoPrefs.getNickName());
                    accountBean.setAvatar(UserInfoPrefs.getAvatar());
                    accountBean.setHavePhone(UserInfoPrefs.isHavePhone());
                    accountBean.setHaveWx(UserInfoPrefs.isHaveWechat());
                    accountBean.setGender(UserInfoPrefs.getGender());
                    accountBean.setHasPayPass(UserInfoPrefs.isHavePayPassword());
                    accountBean.setRealName(UserInfoPrefs.getRealName());
                    accountBean.setIdCard(UserInfoPrefs.getIdCard());
                    accountBean.setOpenAccount(UserInfoPrefs.isOpenAccount());
                    accountBean.setHaveAli(UserInfoPrefs.isHaveAli());

                    ChatDaoUtil daoUtil = new ChatDaoUtil();
                    daoUtil.insertAccount(accountBean);

                    // This list includes this activity, added in initContentView, so this screen closes
                    // along with the other login screens.
                    for (Activity activity : ActivityStack.mainActivities) {
                        activity.finish();
                    }
                } else {
                    // Failed verification resets every login field stored in onLoginUpdated to
                    // empty or false, so no partial session stays behind. The ban screen then
                    // opens with the result bean as the "data" extra, and this screen is not
                    // finished.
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
                    //跳转到封号界面
                    Intent intent1 = new Intent(LoginInputCodeActivity.this, BanAccountActivity.class);
                    intent1.putExtra("data", bean);
                    startActivity(intent1);
                }
            }

            // These callbacks are empty, so failures, errors and cancellation give no feedback on
            // this screen.
            @Override
            public void onLoginFailed(ApiResult result) {
            }

            @Override
            public void onRegisterFailed(ApiResult result) {
            }

            @Override
            public void onError(ResultCode resultCode, String domain) {
            }


            @Override
            public void onCancel() {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Reads the phone and invite code extras, then joins ActivityStack.mainActivities,
        // creating the list if no screen has made it yet.
        setContentView(R.layout.activity_xx_me_login_phone);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        inviteCode = intent.getStringExtra("invite_code");

        if (ActivityStack.mainActivities == null) {
            ActivityStack.mainActivities = new LinkedList<>();
        }
        ActivityStack.mainActivities.add(this);
    }

    @Override
    protected void initData() {

    }
}
