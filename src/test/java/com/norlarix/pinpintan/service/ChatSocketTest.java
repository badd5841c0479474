/*
 * Each test signs a user in and starts WebSocketClientService, waiting until its socket is open.
 * It then has StandInServer act: a second login by the same user, removing a group member, a ban,
 * or deleting a message. The test waits, by pumping the main looper, for the app's reaction to
 * show on an open MainActivity or ChatActivity, in a shown dialog, or in stored prefs and chat
 * rows. service and chat hold what the test opened, so stopService can close them and drain
 * pending main-looper work before the next test.
 */
package com.norlarix.pinpintan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The socket side of the chat: frames the stand-in sends on its own actions (a second login, the
 * owner removing a member, the back office banning a user or deleting a message) reach
 * WebSocketClientService, and the open screens follow through ChatBroadcastReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest extends StandInTest {

    /**
     * Set by connect, and null in a test that never connected, which stopService checks.
     */
    private ServiceController<WebSocketClientService> service;
    /**
     * Set only through openChat; MainActivity, opened through open, is closed by the base class
     * instead.
     */
    private ActivityController<ChatActivity> chat;

    /**
     * Closes the chat (its draft save posts to the bus from a worker) and the service (a live one stays
     * subscribed to the app-wide EventBus), then lets queued bus deliveries run: one dropped at the
     * end of a test leaves EventBus's main-thread poster stuck for the later tests.
     */
    @After
    public void stopService() throws InterruptedException {
        if (chat != null) {
            // Paused and stopped before destroy, as when leaving the screen, so its closing work
            // runs.
            chat.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        // Ten rounds of 100 ms looper time and 50 ms of real sleep let posts from worker threads
        // reach the main looper and run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The same user logs in on another phone: this app gets code 0, logs out and offers the login screen. */
    @Test
    public void secondLoginLogsOut() throws Exception {
        connect("u1", "小明");
        open(MainActivity.class, null);
        // toBlocking().single() waits for the login response before the wait for the app's
        // reaction begins.
        ApiClient.create(ApiService.class).phoneLogin("13800000001", "pass1234", "").toBlocking().single();
        waitFor(() -> kickDialog() != null);
        // The dialog shows only the message and the confirm text, and the token is already cleared
        // before the user confirms.
        assertEquals(Arrays.asList(string(R.string.login_out_of_date), "确定"), texts(kickDialog().getWindow().getDecorView()));
        assertEquals("", UserInfoPrefs.getToken());
        // Confirming is what starts the login screen.
        kickDialog().findViewById(R.id.confirm).performClick();
        assertEquals(LoginWithPwdActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second login while the app is in the background (no screen resumed): the login screen opens. */
    @Test
    public void secondLoginInBackgroundOpensLogin() throws Exception {
        connect("u1", "小明");
        // pause() leaves MainActivity created but not resumed, so no screen is in front when the
        // server reports the second login.
        open(MainActivity.class, null).pause();
        ApiClient.create(ApiService.class).phoneLogin("13800000001", "pass1234", "").toBlocking().single();
        // peek leaves the intent in place, so the assertion below can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("", UserInfoPrefs.getToken());
        assertEquals(LoginWithPwdActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The owner removes u2 from the group: u2's open group chat can no longer send and says why. */
    @Test
    public void removedFromGroup() throws Exception {
        connect("u2", "小红");
        // group_id and friendId both carry the group id, which is how a group chat is opened here.
        ChatActivity chat = openChat(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("group_id", "100").putExtra("friendId", "100").putExtra("nickName", "拼拼群"));
        // u1 removes u2 from group 100 with a fresh u1 token; code 0 confirms the server accepted
        // it before the wait starts.
        assertEquals(0, ApiClient.create(ApiService.class).delMemberById("u1", server.login("u1"), "100", "u2")
                .toBlocking().single().getCode());
        waitFor(() -> chat.findViewById(R.id.tv_banned_send).isShown());
        assertEquals("小红被移出群聊", ((TextView) chat.findViewById(R.id.tv_banned_send)).getText().toString());
        // With the notice shown, the input row must be hidden so nothing can be sent.
        assertFalse(chat.findViewById(R.id.ll_input).isShown());
    }

    /** The back office bans u1: the app says so, ends the session and shows the reason with the way to login. */
    @Test
    public void bannedUserIsSentOut() throws Exception {
        connect("u1", "小明");
        open(MainActivity.class, null);
        // The ban comes from the server alone, with no request from the app; the reason given here
        // is what the dialog must show.
        server.ban("u1", "违规发言");
        waitFor(() -> kickDialog() != null);
        assertEquals("您的账号已被封禁", ShadowToast.getTextOfLatestToast());
        assertEquals("违规发言", ((TextView) kickDialog().findViewById(R.id.context)).getText().toString());
        // Ending the session clears the alias as well as the token.
        assertEquals("", UserInfoPrefs.getAlias());
    }

    /** A received message deleted by the back office leaves the store and the open chat. */
    @Test
    public void deletedMessageLeavesStoreAndChat() throws Exception {
        connect("u2", "小红");
        ChatDaoUtil dao = new ChatDaoUtil();
        // Sent as u1 through the HTTP API with u1's token and addressed to u2; messageId d1 later
        // identifies the message for deletion.
        Map<String, Object> m = new HashMap<>();
        m.put("alias", "u1");
        m.put("token", server.login("u1"));
        m.put("code", 1);
        m.put("to", "u2");
        m.put("data", "你好");
        m.put("messageId", "d1");
        // The chat with u1 is opened before sending, so the arriving message must appear live in
        // its list.
        ChatActivity chat = openChat(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("friendId", "u1").putExtra("nickName", "小明"));
        // rv_chat is a wrapper whose first child is the RecyclerView holding the rows.
        RecyclerView rows = (RecyclerView) ((ViewGroup) chat.findViewById(R.id.rv_chat)).getChildAt(0);
        assertEquals(0, ApiClient.create(ApiService.class).sendMessageToUser(m).toBlocking().single().getCode());
        // The wait needs both the row on screen and the stored row for u2, so the deletion below
        // is checked against both.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && dao.queryChatCountByMessageId("u2", "d1") == 1);

        // The server pushes the deletion to u2's socket; the row must leave the list, and then the
        // stored message must be gone too.
        server.deleteMessage("u1", "u2", "d1");
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        waitFor(() -> dao.querySingleChatByAliasAndCodeMessageId("u2", 1, "d1") == null);
    }

    /** Opens the chat screen as its callers do; closed in {@link #stopService()}. */
    private ChatActivity openChat(Intent intent) {
        // Kept in the chat field so that stopService closes it.
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return chat.get();
    }

    /** The shown dialog that tells the user the session ended (TanApplication's kick dialog), or null. */
    private static Dialog kickDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs can include dialogs that were since dismissed, so isShowing is
            // checked too; a R.id.context view marks the kick dialog's layout.
            if (d.isShowing() && d.findViewById(R.id.context) != null) {
                return d;
            }
        }
        return null;
    }

    /** Signs in as after a login and starts the socket service as the host does, connected and handshaken. */
    private void connect(String alias, String nickName) throws Exception {
        signIn(alias, nickName);
        // Created, then started with flags 0 and start id 0, as the system starts a service.
        service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0);
        // webSocketClient is read directly off the service and stays null until the service
        // creates it, hence the null check before isOpen.
        waitFor(() -> service.get().webSocketClient != null && service.get().webSocketClient.isOpen());
        // A short real-time pause after the socket opens lets the handshake finish before the test
        // has the server act.
        Thread.sleep(300);
    }
}
