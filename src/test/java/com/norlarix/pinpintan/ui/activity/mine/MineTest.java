/*
 * Checks the Mine settings screens for the signed-in user u1: sound choice, nickname change, cache
 * and chat clearing, logout with a new sign-in, and the invite code on the main tab. Screens are
 * built either with Robolectric.buildActivity or the inherited open(), then driven by clicks.
 * Confirmation dialogs are answered through ShadowDialog's latest dialog, and results are read
 * from toasts, UserInfoPrefs, the local chat store or the server. rowOf and find locate list rows
 * by their visible text, so the tests do not depend on adapter positions.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.CheckBox;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 (S2, S6, S8, S9): the Mine screens as their callers start them, for the seeded user u1.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends StandInTest {

    /**
     * Runs before every test; the nickname u1 set here is the one the nickname test later treats
     * as unchanged.
     */
    @Before
    public void login() {
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        UserInfoPrefs.setLoginType(true);
        UserInfoPrefs.setNickName("u1");
        TanApplication.getInstance().initUserSession();
    }

    /** S8: the sound picked stays picked when the screen is opened again. */
    @Test
    public void pickNotificationSound() throws Exception {
        // ShadowMediaPlayer needs media info for each data source it is given; an empty MediaInfo
        // for any source lets the screen play its preview without failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SoundEffectActivity screen = Robolectric.buildActivity(SoundEffectActivity.class).setup().get();
        // The first screen is finished before the second is built, so the choice shown must come
        // from stored state, not from the old views.
        rowOf(screen, "积木").performClick();
        screen.finish();
        SoundEffectActivity again = Robolectric.buildActivity(SoundEffectActivity.class).setup().get();
        // isShown is true only if the marker and all its ancestors are visible, so only the picked
        // row shows it and 默认 no longer does.
        assertTrue(rowOf(again, "积木").findViewById(R.id.viewSelect).isShown());
        assertFalse(rowOf(again, "默认").findViewById(R.id.viewSelect).isShown());
    }

    /** S9: clearing the chat history empties the stored conversations. */
    @Test
    public void clearChatHistory() throws Exception {
        ChatDaoUtil dao = new ChatDaoUtil();
        // One conversation window from u1 to u2 is stored first; the count of 1 confirms this, so
        // the later 0 shows the clear removed it.
        MessageBeanRealm window = new MessageBeanRealm();
        window.setId(1L);
        window.setAccountId("u1");
        window.setWindowId("u2");
        dao.insertOrUpdateMessage(window);
        assertEquals(1, dao.queryMessageByAlias("u1").size());
        UniversalActivity screen = Robolectric.buildActivity(UniversalActivity.class).setup().get();
        click(screen, R.id.Rl_clear_chat);
        // Btn_right on the confirmation dialog confirms; the toast and the empty store are
        // asserted at once, with no waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_right).performClick();
        assertEquals(string(R.string.clear_chat_message_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new ChatDaoUtil().queryMessageByAlias("u1").size());
    }

    /** S6: 清除缓存 in the settings logs out (local data wiped, home tab) and the account signs in again. */
    @Test
    public void settingsClearCacheLogsOut() throws Exception {
        SettingActivity screen = open(SettingActivity.class, null).get();
        click(screen, R.id.Rl_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_right).performClick();
        // Logout goes through a reply, so the test waits for the logout_success toast; after it
        // the alias is empty and MainActivity has been started.
        waitFor(() -> string(R.string.logout_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserInfoPrefs.getAlias());
        assertEquals(MainActivity.class.getName(), nextStarted(screen));

        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        click(login, R.id.btn_login);
        waitFor(() -> string(R.string.login_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", UserInfoPrefs.getAlias());
    }

    /** S9: 通用's 清除缓存 empties the cache directory and shows its new size. */
    @Test
    public void clearCacheDirectory() throws Exception {
        File dir = new File(AppConstants.cacheRoot);
        dir.mkdirs();
        // A 2048-byte file in cacheRoot makes sure the size shown on opening is not 0B.
        Files.write(new File(dir, "pic.jpg").toPath(), new byte[2048]);
        UniversalActivity screen = open(UniversalActivity.class, null).get();
        TextView size = screen.findViewById(R.id.tv_cache);
        assertFalse("0B".equals(size.getText().toString()));
        click(screen, R.id.Rl_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_right).performClick();
        assertEquals(string(R.string.clear_success), ShadowToast.getTextOfLatestToast());
        // After confirming, the same TextView shows 0B and the directory has no entries left.
        assertEquals("0B", size.getText().toString());
        assertEquals(0, dir.list().length);
    }

    /** The list row (its clickable item view) that shows the text. */
    private static View rowOf(Activity activity, String text) {
        // Starts at the view showing the text and climbs parents until one has a click listener.
        // If no view shows the text, find returns null and this throws a NullPointerException; if
        // no ancestor is clickable, the cast fails once the parent is no longer a View.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search in child order; returns the first TextView whose text equals the string
     * by content, or null when no view in the subtree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** S2: an empty or unchanged name is refused; a new one is saved on the server and locally. */
    @Test
    public void changeNickname() throws Exception {
        // The current nickname is passed as the nickName extra, as the caller starts this screen.
        Intent intent = new Intent().putExtra("nickName", UserInfoPrefs.getNickName());
        ChangeNickNameActivity screen = Robolectric.buildActivity(ChangeNickNameActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.et_name);
        // Whitespace-only input counts as empty and is refused with please_enter_a_new_nickname.
        name.setText("  ");
        click(screen, R.id.btn_complete);
        assertEquals(string(R.string.please_enter_a_new_nickname), ShadowToast.getTextOfLatestToast());
        // u1 is the nickname set before each test, so it is refused as unchanged.
        name.setText("u1");
        click(screen, R.id.btn_complete);
        assertEquals(string(R.string.cannot_set_to_original_nickname), ShadowToast.getTextOfLatestToast());

        // A new name finishes the screen once saved; it must then be in UserInfoPrefs and in the
        // profile a new login returns.
        name.setText("小明");
        click(screen, R.id.btn_complete);
        waitFor(screen::isFinishing);
        assertEquals("小明", UserInfoPrefs.getNickName());
        assertEquals("小明", ApiClient.create(ApiService.class).phoneLogin("13800000001", "pass1234", "")
                .toBlocking().single().getData().getNickName());
    }

    /** The mine tab's invite row shows the user's invite code and a tap copies it. */
    @Test
    public void copyInviteCode() {
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.tab_fl_mine);
        // The invite row must include u1, which the test takes as the user's invite code.
        assertTrue(texts(main.findViewById(R.id.clCopyInvoiteCode)).contains("u1"));
        click(main, R.id.clCopyInvoiteCode);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must be exactly u1, and the copy_success toast must follow.
        assertEquals("u1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }
}
