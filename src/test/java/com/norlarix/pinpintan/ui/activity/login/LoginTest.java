package com.norlarix.pinpintan.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.network.ApiClient;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.mine.SettingActivity;
import com.norlarix.pinpintan.ui.activity.mine.ForgetPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.ServiceAgreementActivity;
import com.norlarix.pinpintan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * 登录 (L1-L6): the login screens as their callers start them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

    /** L1: the agreement must be ticked; a wrong password shows the server's message and stores nothing. */
    @Test
    public void passwordLoginRefusals() throws Exception {
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        assertEquals(string(R.string.toast_please_agree), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserInfoPrefs.getToken());
        assertFalse(login.isFinishing());
    }

    /** L1: a login the network fails shows the screen's own error message. */
    @Test
    public void passwordLoginNetworkError() throws Exception {
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "pass1234");
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        click(login, R.id.btn_login);
        waitFor(() -> string(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** L6: the banned seed user passes the password check but lands on the ban screen, logged out. */
    @Test
    public void bannedAccountOpensBanScreen() throws Exception {
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_pwd, "pass4567");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent ban = shadowOf(login).getNextStartedActivity();
        assertEquals(BanAccountActivity.class.getName(), ban.getComponent().getClassName());
        assertEquals("", UserInfoPrefs.getToken());

        BanAccountActivity screen = open(BanAccountActivity.class, ban).get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("400-000-0000"));
    }

    /**
     * L2: an empty phone is refused before sending; a registered phone is asked for no invite code and
     * the code the server sent logs it in; the tabs then show no update (the server has no newer version).
     */
    @Test
    public void smsLoginWithIssuedCode() throws Exception {
        LoginWithCodeActivity login = open(LoginWithCodeActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_send_ode);
        assertEquals(string(R.string.please_input_true_phone), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.btn_send_ode);
        waitFor(() -> string(R.string.code_have_send).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.et_invite_code).getVisibility());
        type(login, R.id.et_code, server.smsCode("13800000002"));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(string(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("u2", UserInfoPrefs.getAlias());

        open(MainActivity.class, null);
        waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * L3 + L5: without WeChat the button says so; WeChat's answer (through WXEntryActivity) logs in a
     * new account without a phone, which binds one with an SMS code and is then logged in.
     */
    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.auth_wechat_login);
        assertEquals(string(R.string.txt_hint_tips_not_installed_wx), ShadowToast.getTextOfLatestToast());

        StandInServer.setThirdPartyAuthAccepted(true);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "LoginWithPwd";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity screen = open(BindPhoneActivity.class, bind).get();
        type(screen, R.id.et_phone, "13800000009");
        click(screen, R.id.btn_send_code);
        waitFor(() -> server.smsCode("13800000009") != null);
        type(screen, R.id.et_code, server.smsCode("13800000009"));
        type(screen, R.id.et_invite_code, "u1");
        click(screen, R.id.btn_sure);
        waitFor(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bind.getStringExtra("alias"), UserInfoPrefs.getAlias());
    }

    /** L4: once the countdown has run out, the resend link sends a new code. */
    @Test
    public void codeEntryResendsAfterCountdown() throws Exception {
        LoginInputCodeActivity screen = open(LoginInputCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginInputCodeActivity.class).putExtra("phone", "13800000002")).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        click(screen, R.id.tv_get_code_again);
        waitFor(() -> server.smsCode("13800000002") != null);
        waitFor(() -> string(R.string.get_message_code_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logout, confirmed in the settings' dialog, ends the session: the tabs ask for login again. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        UserInfoPrefs.setLoginType(true);
        TanApplication.getInstance().initUserSession();
        SettingActivity setting = open(SettingActivity.class, null).get();
        click(setting, R.id.Btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.please_logout), texts(dialog.getWindow().getDecorView()).get(0));
        dialog.findViewById(R.id.Btn_right).performClick();
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertFalse(UserInfoPrefs.isLoginType());
        MainActivity tabs = open(MainActivity.class, shadowOf(setting).getNextStartedActivity()).get();
        click(tabs, R.id.rl_chat);
        assertEquals(LoginWithPwdActivity.class.getName(), nextStarted(tabs));
    }

    /** L7: a forgotten password is reset with the server's SMS code (both entries must match), then logs in. */
    @Test
    public void forgottenPasswordReset() throws Exception {
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        click(login, R.id.tv_forget_pwd);
        ForgetPasswordActivity reset = open(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).get();
        type(reset, R.id.et_phone, "13800000003");
        click(reset, R.id.btn_sendCode);
        waitFor(() -> string(R.string.code_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_code, server.smsCode("13800000003"));
        type(reset, R.id.et_newPwd, "newpass1");
        type(reset, R.id.et_confirmPwd, "newpass2");
        click(reset, R.id.btn_confirm);
        assertEquals(string(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_confirmPwd, "newpass1");
        click(reset, R.id.btn_confirm);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(reset));
        assertEquals("u3", UserInfoPrefs.getAlias());
    }

    /** L8: the login screen's corner icon opens the push switch; switching stops push and is kept. */
    @Test
    public void pushSwitchStopsPush() {
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        click(login, R.id.iv_right);
        PushSettingActivity push = open(PushSettingActivity.class, shadowOf(login).getNextStartedActivity()).get();
        Switch sb = push.findViewById(R.id.sb_push);
        assertFalse(sb.isChecked());
        sb.performClick();
        assertFalse(UserInfoPrefs.isOpenPush());
        assertTrue(JPushInterface.isPushStopped(push));
    }

    /** L9: the privacy page the login screens link to opens with its title and page. */
    @Test
    public void privacyPageOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceAgreementActivity.class).putExtra("type", 2);
        ServiceAgreementActivity page = open(ServiceAgreementActivity.class, intent).get();
        assertTrue(texts(page.getWindow().getDecorView()).contains(string(R.string.privacy_Rule)));
        assertEquals("https://oss.app.example/sys/register/protocol/yszc.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** L2: a new phone signs up with the invite code 我的 shows for another user (its alias), who is recorded as inviter. */
    @Test
    public void newPhoneSignsUpWithInviteCode() throws Exception {
        LoginWithCodeActivity login = open(LoginWithCodeActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, "13800000010");
        click(login, R.id.btn_send_ode);
        waitFor(() -> login.findViewById(R.id.et_invite_code).isShown());
        type(login, R.id.et_code, server.smsCode("13800000010"));
        type(login, R.id.et_invite_code, "u1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("u1", server.inviter(UserInfoPrefs.getAlias()));
    }

    /** Types as a keyboard does: a key the field does not take (a letter in a number field) is dropped. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText("");
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }
}
