package com.norlarix.pinpintan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.ui.fragment.BookFragment;
import com.norlarix.pinpintan.ui.fragment.ChatFragment;
import com.norlarix.pinpintan.ui.fragment.ConnectFragment;
import com.norlarix.pinpintan.ui.fragment.HomFragment;
import com.norlarix.pinpintan.ui.fragment.MineFragment;
import com.norlarix.pinpintan.ui.fragment.MomentsFragment;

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

    /** T1/T2: the home tab shows without login; Chat, Mine and Moments open password login. */
    @Test
    public void loggedOutShowsHomeAndLoginOnlyTabsOpenLogin() {
        MainActivity main = open(MainActivity.class, null).get();
        assertTrue(shown(main) instanceof HomFragment);
        for (int tab : new int[]{R.id.rl_chat, R.id.tab_fl_mine, R.id.tab_fl_moments}) {
            click(main, tab);
            assertEquals(LoginWithPwdActivity.class.getName(), nextStarted(main));
        }
        assertTrue(shown(main) instanceof HomFragment);
    }

    /**
     * L1 + T3/T4/T5: a seeded user logs in from the Chat tab and lands on the tabs: the chat page lists
     * the conversation the server delivers, the contacts page the server's friends, Mine the user.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the contacts list the service account too: all rows on screen
    public void passwordLoginLandsOnFilledTabs() throws Exception {
        Map<String, Object> hello = new HashMap<>();
        hello.put("alias", "u2");
        hello.put("token", server.login("u2"));
        hello.put("code", 1);
        hello.put("from", "u2");
        hello.put("to", "u1");
        hello.put("data", "你好");
        hello.put("messageId", "m1");
        hello.put("userName", "小红");
        assertEquals(0, ApiClient.create(ApiService.class).sendMessageToUser(hello).toBlocking().single().getCode());

        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        MainActivity main = controller.get();
        click(main, R.id.rl_chat);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, toLogin).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(string(R.string.toast_login_succeed), ShadowToast.getTextOfLatestToast());

        // the host starts the socket service the login asked for
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketClientService.class.getName(), service.getComponent().getClassName());
        WebSocketClientService socket = Robolectric.buildService(WebSocketClientService.class, service).create().startCommand(0, 1).get();
        controller.pause().resume();
        click(main, R.id.rl_chat);
        assertTrue(shown(main) instanceof ConnectFragment);
        ChatFragment chats = fragment(main, ChatFragment.class);
        BookFragment book = fragment(main, BookFragment.class);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) book.getView().findViewById(R.id.rv_book_list)).getChildAt(0);
        waitFor(() -> contacts.getAdapter().getItemCount() == 3 && texts(book.getView()).contains("老李"));
        waitFor(() -> texts(chats.getView()).contains("你好"));

        click(main, R.id.tab_fl_mine);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(texts(shown(main).getView()).contains("小明"));
        click(main, R.id.tab_fl_moments);
        assertTrue(shown(main) instanceof MomentsFragment);
        socket.release();
    }

    /** A stale token (the user logged in elsewhere) is answered 6007: the contacts page says so. */
    @Test
    public void staleTokenShowsKickOut() throws Exception {
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        server.login("u1");
        UserInfoPrefs.setLoginType(true);
        TanApplication.getInstance().initUserSession();
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.rl_chat);
        waitFor(() -> string(R.string.toast_kick_out).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && !(f instanceof ChatFragment) && !(f instanceof BookFragment)) {
                return f;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
