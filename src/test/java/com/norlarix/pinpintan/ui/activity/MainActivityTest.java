/*
 * Drives MainActivity under Robolectric through its bottom tabs: logged out, after a password
 * login, with a replaced token, and through the contacts page's more menu and its scan result.
 * Each test opens the activity with the inherited open helper and moves between tabs by tapping
 * views or clicking ids. It checks which fragment is visible through shown, which skips
 * ChatFragment and BookFragment, so with the Chat tab open it reports ConnectFragment. Login state
 * comes either from the real login screen or from UserInfoPrefs set directly with a token from
 * server.login. Every tap first sleeps past the 500 ms window in which the screens drop a second
 * touch.
 */
package com.norlarix.pinpintan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ml.scan.HmsScan;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.chat.AddFriendActivity;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.ui.fragment.BookFragment;
import com.norlarix.pinpintan.ui.fragment.ChatFragment;
import com.norlarix.pinpintan.ui.fragment.ConnectFragment;
import com.norlarix.pinpintan.ui.fragment.HomFragment;
import com.norlarix.pinpintan.ui.fragment.MineFragment;
import com.norlarix.pinpintan.ui.fragment.MomentsFragment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 主页 (T1-T5 with L1): the launcher's tabs, logged out and after a password login, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {

    /**
     * T1/T2: the home tab shows without login; a tap on the icon of Chat, Mine or Moments (each
     * tab frame holds its icon and word) opens password login.
     */
    @Test
    public void loggedOutShowsHomeAndLoginOnlyTabsOpenLogin() throws Exception {
        // No launch intent is given, so MainActivity starts as it does from the launcher.
        MainActivity main = open(MainActivity.class, null).get();
        assertTrue(shown(main) instanceof HomFragment);
        // The word is looked up inside the rl_chat frame, so the frame itself carries the label
        // beside the icon.
        assertNotNull(viewWithText(main.findViewById(R.id.rl_chat), string(R.string.chatLabel)));
        // The taps hit the icons, not the frames, so a touch on a child view must still reach the
        // tab's handler.
        for (int icon : new int[]{R.id.iv_chat, R.id.iv_mine, R.id.iv_moments}) {
            tap(main, main.findViewById(icon));
            // nextStarted consumes one started activity per call and returns null when there is
            // none. A second start from one tap would therefore turn up in the next round.
            assertEquals(LoginWithPwdActivity.class.getName(), nextStarted(main));
        }
        // None of the three taps switched the tab: while logged out only home stays visible.
        assertTrue(shown(main) instanceof HomFragment);
    }

    /**
     * L1 + T3/T4/T5: a seeded user logs in from the Chat tab and lands on the tabs: the chat page lists
     * the conversation the server delivers, the contacts page the server's friends, Mine the user.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the contacts list the service account too: all rows on screen
    public void passwordLoginLandsOnFilledTabs() throws Exception {
        // The message from u2 to u1 is sent through the app's own API before u1 logs in. It must
        // reach u1's chat page after login, through the socket service started below.
        Map<String, Object> hello = new HashMap<>();
        hello.put("alias", "u2");
        // The sender needs a token of its own from server.login for the send to be accepted.
        hello.put("token", server.login("u2"));
        hello.put("code", 1);
        hello.put("from", "u2");
        hello.put("to", "u1");
        hello.put("data", "你好");
        hello.put("messageId", "m1");
        hello.put("userName", "小红");
        // A reply code of 0 is what this test takes as an accepted send.
        assertEquals(0, ApiClient.create(ApiService.class).sendMessageToUser(hello).toBlocking().single().getCode());

        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        MainActivity main = controller.get();
        // While logged out, a click on the Chat frame starts password login instead of switching
        // the tab.
        click(main, R.id.rl_chat);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, toLogin).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // Login is asynchronous. The wait needs both the screen finishing and u3 present in the
        // application's member map, which is filled only after the login has gone through.
        click(login, R.id.btn_login);
        waitFor(() -> login.isFinishing() && TanApplication.getInstance().getMemberMap().containsKey("u3"));
        assertEquals(string(R.string.toast_login_succeed), ShadowToast.getTextOfLatestToast());

        // the host starts the socket service the login asked for
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records the service start instead of running it, so the test builds the
        // service itself from the recorded intent (flags 0, start id 1).
        assertEquals(WebSocketClientService.class.getName(), service.getComponent().getClassName());
        WebSocketClientService socket = Robolectric.buildService(WebSocketClientService.class, service).create().startCommand(0, 1).get();
        // The pause and resume is what MainActivity goes through when the login screen closes over
        // it. The next click must then find the user logged in.
        controller.pause().resume();
        click(main, R.id.rl_chat);
        assertTrue(shown(main) instanceof ConnectFragment);
        ChatFragment chats = fragment(main, ChatFragment.class);
        BookFragment book = fragment(main, BookFragment.class);
        // The contacts RecyclerView is the first child of rv_book_list, which is a container
        // rather than the list itself.
        RecyclerView contacts = (RecyclerView) ((ViewGroup) book.getView().findViewById(R.id.rv_book_list)).getChildAt(0);
        // The adapter count is 3, and 老李 must also appear in bound rows. A RecyclerView binds only
        // the rows that fit, which is why the test runs on the tall h2000dp screen.
        waitFor(() -> contacts.getAdapter().getItemCount() == 3 && texts(book.getView()).contains("老李"));
        waitFor(() -> texts(chats.getView()).contains("你好"));

        // Mine is tapped through its word rather than its icon, covering the other half of a tab
        // frame.
        tap(main, viewWithText(main.findViewById(R.id.tab_fl_mine), "我的"));
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(texts(shown(main).getView()).contains("小明"));
        tap(main, main.findViewById(R.id.iv_moments));
        assertTrue(shown(main) instanceof MomentsFragment);
        // The service was built by hand, so it is released by hand at the end.
        socket.release();
    }

    /** A stale token (the user logged in elsewhere) is answered 6007: the contacts page says so. */
    @Test
    public void staleTokenShowsKickOut() throws Exception {
        // u1 logs in twice. The first token is stored, then the second login makes it stale on the
        // server, so the stored session meets the 6007 answer.
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        server.login("u1");
        UserInfoPrefs.setLoginType(true);
        // initUserSession has the application take the prefs as a logged-in session without going
        // through the login screen.
        TanApplication.getInstance().initUserSession();
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.rl_chat);
        // The kick-out shows up as a toast only after the contacts page's request comes back,
        // hence the wait.
        waitFor(() -> string(R.string.toast_kick_out).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** F1 entry: the contacts page's more menu shows its rows with their words; 添加好友 opens adding a friend. */
    @Test
    public void moreMenuOpensAddFriend() throws Exception {
        // With a session in place, the Chat frame opens the contacts page instead of login.
        signIn("u1");
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.rl_chat);
        click(main, R.id.iv_more);
        // The menu rows are not in the view tree until the menu shows, so they are waited for
        // rather than looked up at once.
        waitFor(() -> main.findViewById(R.id.addFriendLayout) != null);
        // texts gives the texts under a view as a list. The exact toString form checks that each
        // row holds exactly one word.
        assertEquals("[扫一扫]", texts(main.findViewById(R.id.scanLayout)).toString());
        assertEquals("[添加好友]", texts(main.findViewById(R.id.addFriendLayout)).toString());
        click(main, R.id.addFriendLayout);
        assertEquals(AddFriendActivity.class.getName(), nextStarted(main));
    }

    /**
     * 扫一扫 reads a code that has the invite words but is not an invite (not JSON): the screen
     * stays up and opens nothing.
     */
    @Test
    public void scannedTextThatIsNotAnInviteIsIgnored() throws Exception {
        signIn("u1");
        // The camera permissions are granted up front, so the scan row goes straight to the
        // scanner instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraReadPermissions);
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.rl_chat);
        click(main, R.id.iv_more);
        waitFor(() -> main.findViewById(R.id.scanLayout) != null);
        click(main, R.id.scanLayout);
        // the scan screen is a device part: its answer comes back under the request code the menu used
        Intent scanned = new Intent().putExtra("SCAN_RESULT", new HmsScan("inviteId groupId isAm"));
        // Request code 1001 must equal the one the menu's scan start used, or the handler ignores
        // the result.
        shadowOf(main).callOnActivityResult(1001, Activity.RESULT_OK, scanned);
        // Runs whatever the result handler posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertNull(nextStarted(main));
    }

    /**
     * Taps the screen where the view is drawn, as a finger does: the touch goes to what holds that
     * spot. The screens drop a touch that comes within 500 ms (wall clock) of the one before.
     */
    private static void tap(Activity activity, View view) throws InterruptedException {
        // A real sleep of 510 ms puts this tap more than 500 ms after the previous one, clear of
        // the screens' drop window.
        Thread.sleep(510);
        int[] at = new int[2];
        // Window coordinates are used because the touch is sent to the decor view, which spans the
        // window.
        view.getLocationInWindow(at);
        // The centre is hit: a view at (0, 1800), 200 wide and 100 high, gives (100, 1850).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a click for whichever view holds
        // that spot.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling 600 ms of looper time runs the click's posted work, and any work delayed within
        // that span, before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Returns the first added, unhidden fragment that is neither ChatFragment nor BookFragment, or
     * null when none qualifies.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && !(f instanceof ChatFragment) && !(f instanceof BookFragment)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the type, shown or hidden, and throws AssertionError when none
     * is in the manager.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
