package com.norlarix.pinpintan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.login.BindWxActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 (S5, privacy, S9 about us, S10, S7, S4, S13, S1 avatar, S3, S12): Mine screens as their callers start them, for u1.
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

    /**
     * S5: the QR code screen shows the user's code as a 550 px bitmap, and the picture it saves
     * (the view ll_qr_code) holds that code.
     */
    @Test
    public void myQrCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.storagePermissions);
        UserQRCodeActivity screen = open(UserQRCodeActivity.class, new Intent()).get();
        ImageView code = screen.findViewById(R.id.iv_qr_code);
        assertEquals(550, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        View saved = screen.findViewById(R.id.ll_qr_code);
        View v = code;
        while (v != saved && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertEquals(saved, v);
        click(screen, R.id.tv_right);
        assertEquals(string(R.string.save_qr_code_success), ShadowToast.getTextOfLatestToast());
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

    /** S13: 加入 stays off until a tier is picked; then it opens the payment for that tier's amount. */
    @Test
    public void joinVipWaitsForTier() {
        JoinVipActivity join = open(JoinVipActivity.class, new Intent()).get();
        Button joinButton = join.findViewById(2131296401);
        assertFalse(joinButton.isEnabled());
        row(viewWithText(join.findViewById(2131297155), "vip2")).performClick();
        assertTrue(joinButton.isEnabled());
        click(join, 2131296401);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.rmb_amount, "50")));
    }

    /** S1: an avatar picked in the album goes to the file store with the server's credentials; its URL is kept. */
    @Test
    public void changeAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        UserInfoActivity screen = open(UserInfoActivity.class, new Intent()).get();
        waitFor(() -> true); // the upload credentials the screen asks for as it opens arrive
        click(screen, R.id.rlAvatar);
        screen.getWindow().getDecorView().findViewById(R.id.album_action_btn).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File file = new File(screen.getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
        waitFor(() -> UserInfoPrefs.getAvatar() != null && UserInfoPrefs.getAvatar().contains("u1"));
        assertEquals(UserInfoPrefs.getAvatar(), ApiClient.create(ApiService.class).phoneLogin("13800000001", "pass1234", "")
                .toBlocking().single().getData().getAvatarUrl());
        // the new picture is fetched back and shown rounded (the old empty URL never loads)
        ImageView avatar = screen.findViewById(R.id.ivAvatar);
        waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);
        // the upload's loading dialog is closed when the reply is done
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** S1: the avatar goes to the file store while the main thread stays free (the profile does not freeze). */
    @Test
    public void avatarUploadLeavesMainThreadFree() throws Throwable {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        UserInfoActivity screen = open(UserInfoActivity.class, new Intent()).get();
        waitFor(() -> true); // the upload credentials arrive
        assertFalse(mainThreadHeldByUpload(() -> {
            pickAvatar(screen, photo(screen));
            waitFor(() -> UserInfoPrefs.getAvatar() != null && UserInfoPrefs.getAvatar().contains("u1"));
        }));
    }

    /** S1: an avatar picked when the upload credentials were refused (the session ended by a login elsewhere) is told as not uploaded. */
    @Test
    public void avatarWithoutCredentials() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        server.login("u1");
        UserInfoActivity screen = open(UserInfoActivity.class, new Intent()).get();
        waitFor(() -> string(R.string.login_timeout).equals(ShadowToast.getTextOfLatestToast()));
        pickAvatar(screen, photo(screen));
        waitFor(() -> string(R.string.update_aliyun_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** S1: a picked picture the screen cannot shrink is uploaded as it is, and its key keeps its own extension (its folder has dots). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: no picture from the bytes, no exception
    public void avatarKeyKeepsExtension() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        UserInfoActivity screen = open(UserInfoActivity.class, new Intent()).get();
        waitFor(() -> true); // the upload credentials arrive
        File file = new File(screen.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        pickAvatar(screen, file);
        waitFor(() -> UserInfoPrefs.getAvatar() != null && UserInfoPrefs.getAvatar().contains("u1"));
        assertTrue(UserInfoPrefs.getAvatar(), UserInfoPrefs.getAvatar().matches(".*/\\d+\\.jpg"));
    }

    /** S1: when the connection is lost before the avatar reaches the file store, the failure is told and the loading dialog closes. */
    @Test
    public void avatarUploadFailedClosesDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        UserInfoActivity screen = open(UserInfoActivity.class, new Intent()).get();
        waitFor(() -> true); // the upload credentials arrive
        server.stop();
        pickAvatar(screen, photo(screen));
        waitFor(() -> string(R.string.update_aliyun_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A 20 x 20 JPEG in the screen's cache, as the picker leaves a picked picture. */
    private static File photo(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the file as the avatar in the album, as the user does on the profile. */
    private static void pickAvatar(UserInfoActivity screen, File file) {
        click(screen, R.id.rlAvatar);
        screen.getWindow().getDecorView().findViewById(R.id.album_action_btn).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
    }

    /** Blacklist: pulling the list down reloads it, and the spinner stops when the reply is done. */
    @Test
    public void blacklistPullRefreshEnds() throws Exception {
        BlackListActivity screen = open(BlackListActivity.class, new Intent()).get();
        TempRefreshRecyclerView list = screen.findViewById(R.id.rv_blacklist);
        View spinner = list.getChildAt(2);
        waitFor(() -> true);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    /** S3: binding WeChat from the profile: no WeChat app is installed, so the screen says so; submit needs a code; skip leaves. */
    @Test
    public void bindWechatWithoutApp() {
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent()).get();
        click(profile, R.id.rlWXBind);
        assertEquals(BindWxActivity.class.getName(), nextStarted(profile));
        BindWxActivity bind = open(BindWxActivity.class, new Intent()).get();
        click(bind, R.id.iv_choose_we_chat);
        assertEquals(string(R.string.no_wechat), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        click(bind, R.id.btn_submit);
        assertEquals(string(R.string.invalid_wechat_auth), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        click(bind, R.id.tv_right);
        assertTrue(bind.isFinishing());
    }

    /** S12: the VIP centre offers to buy with no VIP kept, and shows the level kept in the local store. */
    @Test
    public void vipCentreShowsLevel() {
        VipActivity none = open(VipActivity.class, new Intent()).get();
        assertEquals(View.GONE, none.findViewById(R.id.iv_vip).getVisibility());
        Button buy = none.findViewById(R.id.btn_vip);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(string(R.string.buy_vip), buy.getText());

        assertTrue(new ChatDaoUtil().updateVip("u1", 2));
        VipActivity vip = open(VipActivity.class, new Intent()).get();
        ImageView level = vip.findViewById(R.id.iv_vip);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals(R.drawable.icon_vip_2, shadowOf(level.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, vip.findViewById(R.id.btn_vip).getVisibility());
    }
}
