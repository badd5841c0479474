/*
 * Exercises the chat screen and the chat socket service under Robolectric against the test server.
 * Some tests make the app the receiver: online signs in as u2 and opens WebSocketClientService's
 * socket, while the other side sends through ApiService with u1's token using maps built by
 * message. Other tests make the app the sender: a Peer, a WebSocket client for another user,
 * records the frames it receives so that their codes and fields can be checked. Screens are opened
 * with explicit Intents, the main looper is advanced by hand with loop, and views are found by
 * their text. Peers opened in a test are closed after it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lf.tempcore.network.ApiClient;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.redpacket.SendRedPacketActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天 (C1 badge, C2 and the socket): the chat screen as its callers start it, against the backend
 * stand-in; the other side is a socket client of the stand-in plus the app's own API for its requests.
 * sendImage needs the JVM option --add-opens java.base/java.io=ALL-UNNAMED (the OSS SDK's file close).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends StandInTest {

    /**
     * Every Peer made by peer, kept so the After method can close their sockets.
     */
    private final List<Peer> peers = new ArrayList<>();

    @After
    public void closePeers() throws Exception {
        // closeBlocking waits for each socket to close, so no connection carries over into the
        // next test.
        for (Peer p : peers) {
            p.closeBlocking();
        }
    }

    /** B (the app, u2) receives A's text and image, sees them unread, opens the chat, sees A's recall. */
    @Test
    public void receiveTextAndImageThenRecall() throws Exception {
        // The image is sent first and the text last, so the text is the last message, which the
        // conversation row previews alongside an unread count of 2.
        WebSocketClientService service = online();
        String tokenA = server.login("u1");
        ApiService api = ApiClient.create(ApiService.class);
        ChatDaoUtil dao = new ChatDaoUtil();

        assertEquals(0, api.sendMessageToUser(message(tokenA, 2, "https://files.backend.example/a.jpg", "m2")).toBlocking().single().getCode());
        assertEquals(0, api.sendMessageToUser(message(tokenA, 1, "你好", "m1")).toBlocking().single().getCode());
        waitFor(() -> dao.queryChatCountByWindowIdAndIsRead("u2", "u1", false) == 2);
        // Once both messages are stored, the main looper runs for 200 ms so the app's handlers can
        // update the in-memory conversation map before the home screen is built.
        loop(200);

        // C1: the conversation list shows the partner, the last text and the unread count
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rl_chat).performClick();
        waitFor(() -> texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("小明", "你好", "2")));

        // the row opens the chat, which reads the two
        ActivityController<ChatActivity> opened = open(tapRow(home, "小明"));
        ChatActivity chat = opened.get();
        assertEquals(2, rows(chat).getAdapter().getItemCount());
        assertTrue(rowTexts(chat).contains("你好"));
        // Opening the chat marks both messages read, in the database and in the application's
        // message map.
        assertEquals(0, dao.queryChatCountByWindowIdAndIsRead("u2", "u1", false));
        assertEquals(0, TanApplication.getInstance().getMessageMap().get("u1").getUnreadCount());

        // The recall reuses the text message's id m1, which is what identifies the message to
        // withdraw; the recalled text must then be gone and the recall line shown.
        Map<String, Object> recall = message(tokenA, 1, "你好", "m1");
        assertEquals(0, api.undoMessage(recall).toBlocking().single().getCode());
        waitFor(() -> rowTexts(chat).contains("小明撤回了一条消息"));
        assertTrue(!rowTexts(chat).contains("你好"));

        // left, the row shows no unread count; B answers and leaves: the row and the chat it opens name A
        opened.pause().stop().destroy();
        // Destroying the chat returns to the list; the wait is needed because the unread badge is
        // hidden only after the list updates.
        waitFor(() -> !row(viewWithText(home.getWindow().getDecorView(), "小明")).findViewById(R.id.tv_unread).isShown());
        opened = open(tapRow(home, "小明"));
        opened.get().etInput.setText("好的");
        opened.get().btnSend.performClick();
        // The reply is sent and the chat closed; the row must then preview the reply while still
        // naming the partner, and the Intent it starts must carry the partner's nickname.
        opened.pause().stop().destroy();
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), "好的") != null);
        assertTrue(texts(row(viewWithText(home.getWindow().getDecorView(), "好的"))).contains("小明"));
        assertEquals("小明", tapRow(home, "好的").getStringExtra("nickName"));
        // A's card previews as a card
        assertEquals(0, api.sendMessageToUser(message(tokenA, 101, "{\"alias\":\"u3\",\"nickName\":\"李雷\",\"avatarUrl\":\"\"}", "m3"))
                .toBlocking().single().getCode());
        // A code 101 message whose data is a JSON user card must be previewed in the list as the
        // card label rather than as its JSON.
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), "[名片]") != null);
        // Stops the service started by online, so its socket does not stay open after the test.
        service.release();
    }

    /** B (the app, u2, 小红) signed in with its socket open. */
    private WebSocketClientService online() throws InterruptedException {
        signIn("u2", "小红");
        // The service is created and started like a started service; the wait below ends only once
        // its client socket reports open.
        WebSocketClientService service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0).get();
        waitFor(() -> service.webSocketClient != null && service.webSocketClient.isOpen());
        // A further 500 ms on the main looper lets the service finish setting up after the socket
        // opens.
        loop(500);
        return service;
    }

    /** B (the app, u2) in group "100" after A cleared it: A's recall line still shows after ten more of A's messages. */
    @Test
    public void groupRecallLineStays() throws Exception {
        WebSocketClientService service = online();
        String tokenA = server.login("u1");
        ApiService api = ApiClient.create(ApiService.class);
        // After the group is cleared, one stored entry remains for the group, and the wait
        // confirms it before the chat opens.
        api.clearMessageRightAway("u1", tokenA, "100").toBlocking().single();
        waitFor(() -> new ChatDaoUtil().queryChatByWindowId("u2", "100").size() == 1);
        ChatActivity chat = open(new Intent().putExtra("group_id", "100").putExtra("friendId", "100").putExtra("nickName", "拼拼群")).get();
        // Eleven messages, numbered 0 to 10. Message 0 is recalled as soon as it shows, so the
        // recall line must outlast the ten that follow; the expected 12 items are the 11 messages
        // plus the one entry left by the clear.
        for (int i = 0; i <= 10; i++) {
            Map<String, Object> m = message(tokenA, 1, "第" + i + "条", "g" + i);
            m.put("groupId", "100");
            api.sendGroupMessage(m).toBlocking().single();
            if (i == 0) {
                waitFor(() -> rowTexts(chat).contains("第0条"));
                api.undoMessage(m).toBlocking().single();
                waitFor(() -> rowTexts(chat).contains("小明撤回了一条消息"));
            }
        }
        waitFor(() -> rows(chat).getAdapter().getItemCount() == 12);
        assertTrue(rowTexts(chat).contains("小明撤回了一条消息"));
        service.release();
    }

    /** A (u1) gives 李雷 a new remark from the open chat (更多, 设置备注, 完成): the chat's title reads it. */
    @Test
    public void remarkRetitlesOpenChat() throws Exception {
        signIn("u1", "小明");
        // Intent extras only; the open helper below adds the ChatActivity component.
        ChatActivity chat = open(new Intent().putExtra("friendId", "u3").putExtra("nickName", "老李")).get();
        click(chat, R.id.iv_right);
        // The settings and remark screens are built from the Intents started before them, so each
        // opens exactly as the app would open it.
        Activity settings = open(FriendChatSettingActivity.class, shadowOf(chat).getNextStartedActivity()).get();
        click(settings, R.id.ll_set_remark_name);
        FriendRemarkActivity remark = open(FriendRemarkActivity.class, shadowOf(settings).getNextStartedActivity()).get();
        remark.etRemarkName.setText("雷哥");
        click(remark, R.id.tv_confirm);
        waitFor(remark::isFinishing);
        // The remark must reach the chat that is still open, without the chat being recreated.
        assertEquals("雷哥", chat.tv_title.getText().toString());
    }

    /** A (u1) sends 好的 to 小红, then 更多, 清空聊天记录, 清空 and back: the open chat is empty and, closed, writes no line back to its row. */
    @Test
    public void clearHistoryFromChat() throws Exception {
        signIn("u1", "小明");
        ActivityController<ChatActivity> opened = open(new Intent().putExtra("friendId", "u2").putExtra("nickName", "小红"));
        ChatActivity chat = opened.get();
        chat.etInput.setText("好的");
        chat.btnSend.performClick();
        // The clear step waits until the sent text is stored as sent successfully, so that there
        // is history to clear.
        waitFor(() -> new ChatDaoUtil().queryChatByWindowIdAndCode("u1", "u2", 1).stream().anyMatch(c -> c.getIsSendSuccess()));
        click(chat, R.id.iv_right);
        // Settings is started for a result, and that result is delivered to the chat by hand
        // below, after the back tap sets it.
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity settings = open(FriendChatSettingActivity.class, intent).get();
        click(settings, R.id.tv_clear_chat_history);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.action_clear_msg_chat));
        // After the clear, the stored last message of the conversation has empty data.
        waitFor(() -> "".equals(new ChatDaoUtil().queryOneMessageByAliasAndWindowId("u1", "u2").getData()));
        click(settings, R.id.iv_top_back);
        shadowOf(chat).receiveResult(intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(0, rows(chat).getAdapter().getItemCount());
        // The chat is destroyed and given 500 ms, then the check is repeated, so that a write made
        // while closing would show up as non-empty data.
        opened.pause().stop().destroy();
        Thread.sleep(500);
        assertEquals("", new ChatDaoUtil().queryOneMessageByAliasAndWindowId("u1", "u2").getData());
    }

    /** A (the app, u1) sends to B: an empty message stays, a text reaches B, A recalls it; B's refusal shows. */
    @Test
    public void sendRecallAndRefusal() throws Exception {
        signIn("u1", "小明");
        Peer b = peer("u2");
        ChatActivity chat = open(new Intent().putExtra("friendId", "u2").putExtra("nickName", "小红")).get();

        // Sending with an empty input must show the empty-message toast and add no row.
        chat.btnSend.performClick();
        loop(100);
        assertEquals(chat.getString(R.string.chat_empty_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(chat).getAdapter().getItemCount());

        chat.etInput.setText("晚上好");
        chat.btnSend.performClick();
        // Code 1 frames carry text; the peer must receive the data and see the sender u1 as
        // windowId.
        waitFor(() -> b.frame(1) != null);
        assertEquals("晚上好", b.frame(1).get("data"));
        assertEquals("u1", b.frame(1).get("windowId"));

        // The long press is made only after the progress spinner is hidden, that is, after the
        // send is confirmed; the recall popup item is then tapped by its text.
        waitFor(() -> rows(chat).getAdapter().getItemCount() == 1 && !rows(chat).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.pb_loading).isShown());
        rows(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message).performLongClick();
        click(chat, chat.getString(R.string.chat_action_recall));
        waitFor(() -> b.frame(10) != null);
        // The code 10 frame carries the id of the original message as oldMessageId, which ties the
        // recall to it.
        assertEquals(b.frame(1).get("messageId"), b.frame(10).get("oldMessageId"));
        waitFor(() -> rowTexts(chat).contains(chat.getString(R.string.app_cancel_message_tip)));

        // The receiver u2 blacklists u1 through the API; a message sent afterwards must show the
        // refusal line in the chat.
        ApiClient.create(ApiService.class).setFriendBlack("u2", server.login("u2"), "u1", 1).toBlocking().single();
        chat.etInput.setText("在吗");
        chat.btnSend.performClick();
        waitFor(() -> rowTexts(chat).contains("消息已发出，但被对方拒收了"));
    }

    /** The more panel opens only on the more icon; a picked photo is uploaded (OSS through the stand-in) and goes out as an image message. */
    @Test
    public void sendImage() throws Exception {
        signIn("u1", "小明");
        Peer b = peer("u2");
        ChatActivity chat = open(new Intent().putExtra("friendId", "u2").putExtra("nickName", "小红")).get();
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        // A three-byte file is enough, since the test checks only the URL the peer receives, not
        // the image.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        // The more panel stays hidden until the more icon is tapped.
        assertFalse(chat.rvMore.isShown());
        chat.ivMoreType.performClick();
        assertTrue(chat.rvMore.isShown());
        click(chat, chat.getString(R.string.chat_more_photo));
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The photo picker is not run; its result is delivered directly, with the selected file
        // path in the EXTRA_SELECTED_PHOTOS list.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitFor(() -> b.frame(2) != null);
        String url = (String) b.frame(2).get("data");
        // A code 2 frame carries the uploaded image's URL as data, which must end in the file's
        // extension.
        assertTrue(url, url.endsWith(".jpg"));
    }

    /** A group message from the app reaches every other member. */
    @Test
    public void groupMessageReachesEveryMember() throws Exception {
        signIn("u1", "小明");
        Peer u2 = peer("u2");
        Peer u3 = peer("u3");
        // A group chat is opened with both group_id and friendId set to the group's id.
        ChatActivity chat = open(new Intent().putExtra("group_id", "100").putExtra("friendId", "100")
                .putExtra("nickName", "拼拼群")).get();
        assertEquals("拼拼群", chat.tv_title.getText().toString());

        chat.etInput.setText("大家好");
        chat.btnSend.performClick();
        // Both other members must receive the code 1 frame, tagged with the group id.
        waitFor(() -> u2.frame(1) != null && u3.frame(1) != null);
        assertEquals("100", u2.frame(1).get("groupId"));
        assertEquals("大家好", u3.frame(1).get("data"));
    }

    /**
     * The more panel's red packet in a group opens SendRedPacketActivity with the red-packet switch (chat_bean)
     * and the group's member count, which every tab shows.
     */
    @Test
    public void groupRedPacketOpensSendScreen() throws Exception {
        signIn("u1", "小明");
        ChatActivity chat = open(new Intent().putExtra("group_id", "100").putExtra("friendId", "100")
                .putExtra("nickName", "拼拼群")).get();
        chat.ivMoreType.performClick();
        click(chat, chat.getString(R.string.chat_more_red_packet));
        // The red-packet screen may be started asynchronously, so the wait lasts until an Intent
        // is queued.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent send = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendRedPacketActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("100", send.getStringExtra("group_id"));
        assertNotNull(send.getSerializableExtra("chat_bean"));
        SendRedPacketActivity tabs = open(SendRedPacketActivity.class, send).get();
        assertFalse(tabs.isFinishing());
        List<String> shown = texts(tabs.getWindow().getDecorView());
        // The member count must have arrived: showing 3 and never 0.
        assertTrue(shown.toString(), shown.contains("本群共3人") && !shown.contains("本群共0人"));
    }

    // ---- helpers ----

    private Map<String, Object> message(String token, int code, String data, String messageId) {
        // Always from u1 to u2 under the name 小明; only the token, code, data and messageId change
        // between calls. The same map is also passed to undoMessage for recalls, where messageId
        // picks the message.
        Map<String, Object> m = new HashMap<>();
        m.put("alias", "u1");
        m.put("token", token);
        m.put("code", code);
        m.put("from", "u1");
        m.put("to", "u2");
        m.put("data", data);
        m.put("messageId", messageId);
        m.put("userName", "小明");
        return m;
    }

    private ActivityController<ChatActivity> open(Intent extras) {
        // The caller's extras are copied into an explicit Intent for ChatActivity; setup runs the
        // activity up to resumed, then the looper runs for 200 ms so first loads can finish.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        loop(200);
        return controller;
    }

    /** Taps the conversation-list row showing the text; returns the intent it starts. */
    private static Intent tapRow(MainActivity home, String text) {
        // Returns the next started Intent without opening it, so callers can check its extras or
        // open the chat themselves.
        click(row(viewWithText(home.getWindow().getDecorView(), text)));
        return shadowOf(home).getNextStartedActivity();
    }

    private static RecyclerView rows(ChatActivity chat) {
        // The chat list is the first child of rvChat, not rvChat itself.
        return (RecyclerView) chat.rvChat.getChildAt(0);
    }

    /** The texts of every row of the chat list, each row scrolled into view in turn. */
    private static List<String> rowTexts(ChatActivity chat) {
        RecyclerView list = rows(chat);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows near the screen, so each position is scrolled to and
            // given 10 ms before its holder is looked up; rows still unbound return null and add
            // nothing.
            list.scrollToPosition(i);
            loop(10);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                out.addAll(texts(row.itemView));
            }
        }
        return out;
    }

    /** Taps the shown text (a popup item) in the screen, once the screen has drawn what the last tap opened. */
    private static void click(ChatActivity chat, String text) {
        // Runs the looper first so a popup opened by the previous tap is drawn and can be found.
        loop(100);
        View found = find(chat.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        // The matched text view often has no listener of its own; the walk climbs to the nearest
        // ancestor that has one, for example a popup item's row, and stops at the root if none
        // does.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        loop(100);
    }

    private static View find(View view, String text) {
        // Exact match of the whole text; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void loop(long millis) {
        // Advances Robolectric's clock and runs main-thread work due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Peer peer(String alias) throws Exception {
        // The alias is logged in first, then its socket connects to /chat/<alias>_android_test;
        // the peer is ready only after it has answered the server's code 1000 frame, and 200 ms
        // more are allowed after that.
        server.login(alias);
        Peer p = new Peer(new URI("ws://127.0.0.1:" + server.port() + "/chat/" + alias + "_android_test"), alias);
        p.connectBlocking();
        peers.add(p);
        waitFor(() -> p.ready);
        Thread.sleep(200);
        return p;
    }

    /** Another user's app as the socket sees it: answers the handshake and keeps the frames. */
    private static class Peer extends WebSocketClient {
        private final String alias;
        /**
         * Written on the socket thread and read on the test thread, so a copy-on-write list lets
         * frame iterate while frames arrive.
         */
        private final List<Map<String, Object>> frames = new CopyOnWriteArrayList<>();
        /**
         * Volatile so the test thread's wait sees the socket thread's write.
         */
        private volatile boolean ready;

        Peer(URI uri, String alias) {
            super(uri);
            this.alias = alias;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(String message) {
            // Each socket message is a JSON array of frames; Gson reads numbers as Double, hence
            // the cast to Number.
            for (Map<String, Object> f : (List<Map<String, Object>>) new Gson().fromJson(message, List.class)) {
                if (((Number) f.get("code")).intValue() == 1000) {
                    // A code 1000 frame is answered with code 1000 and this peer's alias and is
                    // not recorded; every other frame is kept.
                    send("{\"code\":1000,\"from\":\"" + alias + "\"}");
                    ready = true;
                } else {
                    frames.add(f);
                }
            }
        }

        /** The last frame of that code, or null. */
        Map<String, Object> frame(int code) {
            // The scan does not stop at the first match, so the latest frame wins: with codes 1,
            // 10 and 1 received, frame(1) returns the third.
            Map<String, Object> found = null;
            for (Map<String, Object> f : frames) {
                if (((Number) f.get("code")).intValue() == code) {
                    found = f;
                }
            }
            return found;
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
