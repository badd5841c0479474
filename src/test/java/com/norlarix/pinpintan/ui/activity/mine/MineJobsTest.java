package com.norlarix.pinpintan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 (S5, privacy, S9 about us, S10, S7, S4, S13): Mine screens as their callers start them, for u1.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends StandInTest {

    @Before
    public void login() {
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        UserInfoPrefs.setLoginType(true);
        UserInfoPrefs.setNickName("u1");
        TanApplication.getInstance().initUserSession();
    }

    /** S5: the QR code screen shows the user's code as a 550 px bitmap and offers to save it. */
    @Test
    public void myQrCode() {
        UserQRCodeActivity screen = open(UserQRCodeActivity.class, new Intent()).get();
        ImageView code = screen.findViewById(R.id.iv_qr_code);
        assertEquals(550, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertEquals(string(R.string.save_qr_code_to_phone), ((TextView) screen.findViewById(R.id.tv_right)).getText());
    }

    /** Privacy settings: a switch flipped is kept by the server and shows so when reopened. */
    @Test
    public void privacySwitchKept() throws Exception {
        PrivacySettingActivity screen = open(PrivacySettingActivity.class, new Intent()).get();
        Switch hidePhone = screen.findViewById(R.id.switch_hide_phone);
        waitFor(hidePhone::isEnabled);
        boolean before = hidePhone.isChecked();
        hidePhone.performClick();
        waitFor(hidePhone::isEnabled);
        Switch again = open(PrivacySettingActivity.class, new Intent()).get().findViewById(R.id.switch_hide_phone);
        waitFor(again::isEnabled);
        assertEquals(!before, again.isChecked());
    }

    /** S9: about us shows the service phone the server gives. */
    @Test
    public void aboutUsShowsPhone() throws Exception {
        AboutUsActivity screen = open(AboutUsActivity.class, new Intent()).get();
        TextView phone = screen.findViewById(R.id.tv_phone);
        waitFor(() -> "400-000-0000".contentEquals(phone.getText()));
    }

    /** S10: customer service shows the server's phone, and its chat entry opens a chat with the service account. */
    @Test
    public void serviceOpensChat() throws Exception {
        ApiClient.create(ApiService.class).addFriendById("u1", UserInfoPrefs.getToken(), "CHKFF", "", "")
                .toBlocking().single();
        ServiceActivity screen = open(ServiceActivity.class, new Intent()).get();
        TextView phone = screen.findViewById(R.id.tv_phone);
        waitFor(() -> "400-000-0000".contentEquals(phone.getText()));
        click(screen, R.id.ll_chat);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("CHKFF", chat.getStringExtra("friendId"));
    }

    /** S7: the new-message sound switch is kept by the server. */
    @Test
    public void soundSwitchKept() throws Exception {
        MessageNoticeActivity screen = open(MessageNoticeActivity.class, new Intent()).get();
        Switch sound = screen.findViewById(2131297268);
        waitFor(sound::isEnabled);
        boolean before = sound.isChecked();
        click(screen, 2131297268);
        waitFor(sound::isEnabled);
        Switch again = open(MessageNoticeActivity.class, new Intent()).get().findViewById(2131297268);
        waitFor(again::isEnabled);
        assertEquals(!before, again.isChecked());
    }

    /** S4: the login password is set with the SMS code, and the new one logs in. */
    @Test
    public void setLoginPassword() throws Exception {
        SetPasswordActivity screen = open(SetPasswordActivity.class, new Intent()).get();
        click(screen, R.id.btn_send_code);
        waitFor(() -> server.smsCode("13800000001") != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.smsCode("13800000001"));
        ((EditText) screen.findViewById(R.id.et_change_pwd)).setText("newpass99");
        ((EditText) screen.findViewById(R.id.et_change_pwd_ck)).setText("newpass99");
        click(screen, R.id.btn_confirm);
        waitFor(screen::isFinishing);
        assertEquals(string(R.string.pwd_confirmed), ShadowToast.getTextOfLatestToast());
        assertNotNull(ApiClient.create(ApiService.class).phoneLogin("13800000001", "newpass99", "")
                .toBlocking().single().getData());
    }

    /** S13: the join-VIP screen's rules link opens the VIP rules page. */
    @Test
    public void vipRulesOpen() {
        JoinVipActivity join = open(JoinVipActivity.class, new Intent()).get();
        click(join, 2131297623);
        assertEquals(VipRuleActivity.class.getName(), nextStarted(join));
        VipRuleActivity rules = open(VipRuleActivity.class, new Intent()).get();
        assertEquals(string(R.string.vip_rule), ((TextView) rules.findViewById(R.id.tv_title)).getText());
    }
}
