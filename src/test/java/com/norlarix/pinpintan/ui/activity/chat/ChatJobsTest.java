/*
 * Drives the screens around a chat under Robolectric, each test signed in as u1. A test seeds what
 * the screen needs, either stored conversations and messages through ChatDaoUtil or a favourite
 * saved through ApiService. It then opens the screen with the extras its caller passes and acts on
 * its views. Last it checks the next started activity, the activity result, the latest toast, or
 * what the server and the store hold afterwards. The helpers find a view by its shown text and
 * click its nearest ancestor with a listener; tap then runs the main looper for 600 ms, while
 * press does not, so a pending reply can be held back until a reload has happened.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.fragment.ChatFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 聊天的周边页面 (C3 .. C13): each screen started with the extras its caller in ChatActivity (or the
 * conversation list) gives, against the backend stand-in, signed in as u1 (friends u2, u3; group "100").
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends StandInTest {

    /** C3: muting the friend in the chat settings is stored on the server; "search history" opens the search. */
    @Test
    public void friendSettingsMuteAndSearchHistory() throws Exception {
        signIn("u1", "小明");
        // window_id and friendId are both u2, so the settings screen treats the one-to-one chat
        // with u2 as its conversation.
        Activity set = open(FriendChatSettingActivity.class, intent(FriendChatSettingActivity.class).putExtra("friendId", "u2")
                .putExtra("nickName", "小红").putExtra("avatarUrl", "").putExtra("friendRemark", "").putExtra("window_id", "u2")).get();
        click(set, R.id.sw_no_bother);
        // The success toast is the sign that the server's reply was handled; reading the friend
        // list before it would see the old setting.
        waitFor(() -> string(R.string.txt_deal_ok).equals(ShadowToast.getTextOfLatestToast()));
        // Reads the friend list straight from the server: u2 must be muted and every other friend
        // must not, and the friend id as the message names the friend that fails.
        for (FriendInfoBaseBean f : ApiClient.create(ApiService.class).getFriendsList("u1", UserInfoPrefs.getToken(), "")
                .toBlocking().single().getData().getList()) {
            assertEquals(f.getFriendId(), "u2".equals(f.getFriendId()), f.isDisturb());
        }
        click(set, R.id.tv_search_history);
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(SearchGroupChatActivity.class.getName(), next.getComponent().getClassName());
        // The friend id travels under the group_id key, the same key the search screen reads for a
        // group chat.
        assertEquals("u2", next.getStringExtra("group_id"));
    }

    /** C1: a friend's and a group's conversation muted from the chat list (long press, 免打扰) are stored on the server and marked. */
    @Test
    public void muteFromChatList() throws Exception {
        signIn("u1", "小明");
        ChatDaoUtil dao = new ChatDaoUtil();
        dao.insertOrUpdateMessage(window(1L, "u2", "", "小红"));
        // A non-empty groupId makes this row a group conversation; the first row, with an empty
        // groupId, is a friend's.
        dao.insertOrUpdateMessage(window(2L, "100", "100", "拼拼群"));
        // the chat tab of the home screen, on its own
        FragmentActivity home = open(FragmentActivity.class, null).get();
        // commitNow attaches the fragment at once, so its views exist when the decor view is
        // searched just below.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();
        View root = home.getWindow().getDecorView();
        waitFor(() -> find(root, "小红") != null && find(root, "拼拼群") != null);
        for (String name : new String[]{"小红", "拼拼群"}) {
            // find returns the TextView with the name and row climbs to its list row, whose long
            // press opens the menu holding 免打扰.
            row(find(root, name)).performLongClick();
            tap(find(root, "免打扰"));
            // The row is looked up again on every check, because the list may rebind or replace
            // rows once the reply comes in.
            waitFor(() -> row(find(root, name)).findViewById(R.id.iv_disturb).isShown());
        }
        ApiService api = ApiClient.create(ApiService.class);
        for (FriendInfoBaseBean f : api.getFriendsList("u1", UserInfoPrefs.getToken(), "").toBlocking().single().getData().getList()) {
            assertEquals(f.getFriendId(), "u2".equals(f.getFriendId()), f.isDisturb());
        }
        // get(0) relies on group 100 being the only group of u1.
        assertTrue(api.getGroupList("u1", UserInfoPrefs.getToken(), "").toBlocking().single().getData().getList().get(0).isDisturb());
    }

    /** C1: the chat list reloads from the store while the 免打扰 reply is on its way; the reloaded row gets the mark. */
    @Test
    public void muteWhileChatListReloads() throws Exception {
        signIn("u1", "小明");
        new ChatDaoUtil().insertOrUpdateMessage(window(1L, "u2", "", "小红"));
        FragmentActivity home = open(FragmentActivity.class, null).get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();
        View root = home.getWindow().getDecorView();
        waitFor(() -> find(root, "小红") != null);
        row(find(root, "小红")).performLongClick();
        // press, not tap: the main looper does not run, so the mute reply is still pending when
        // the reload below is posted.
        press(find(root, "免打扰"));
        // a setting changed elsewhere reloads the list (new rows from the store) before the reply is handled
        ChatFragmentEventMessage reload = new ChatFragmentEventMessage();
        reload.setType(1);
        // The reload builds new row objects, so the mark must come from the reply applied to the
        // current list, not to the row that was long-pressed.
        EventBus.getDefault().post(reload);
        waitFor(() -> row(find(root, "小红")).findViewById(R.id.iv_disturb).isShown());
    }

    /** C12: the contact-card picker (type 1 from a chat with u2) lists the other friends and hands the tapped one back. */
    @Test
    public void pickContactCardReturnsFriend() throws Exception {
        signIn("u1", "小明");
        // Started as from the chat with u2; the assertNull below shows that u2 is left out of the
        // picker.
        Activity pick = open(ChooseFriendCardActivity.class, intent(ChooseFriendCardActivity.class)
                .putExtra("type", 1).putExtra("friendId", "u2")).get();
        waitFor(() -> find(pick.getWindow().getDecorView(), "老李") != null);
        assertNull(find(pick.getWindow().getDecorView(), "小红"));
        tap(find(pick.getWindow().getDecorView(), "老李"));
        // A single tap both picks and finishes, with no confirmation step.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picked friend's id comes back under the "alias" key: 老李 is u3.
        assertEquals("u3", shadowOf(pick).getResultIntent().getStringExtra("alias"));
    }

    /** C13: a group transfer (chat "more" panel in group 100) picks a member, then the transfer screen opens for them. */
    @Test
    public void pickMemberOpensGroupTransfer() throws Exception {
        signIn("u1", "小明");
        Activity pick = open(ChooseMemberActivity.class, intent(ChooseMemberActivity.class)
                .putExtra("group_id", "100").putExtra("type", 1012)).get();
        waitFor(() -> find(pick.getWindow().getDecorView(), "小红") != null);
        tap(find(pick.getWindow().getDecorView(), "小红"));
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        // The chosen member's id goes out under "id" and the group id is passed through unchanged.
        assertEquals("u2", next.getStringExtra("id"));
        assertEquals("100", next.getStringExtra("group_id"));
    }

    /** C13: a name typed in the member chooser before the members arrive filters them once they do. */
    @Test
    public void searchTypedBeforeMembersLoad() throws Exception {
        signIn("u1", "小明");
        Activity pick;
        // the stand-in answers no request while the test holds it: the member list is still on its way
        synchronized (server) {
            pick = open(ChooseMemberActivity.class, intent(ChooseMemberActivity.class)
                    .putExtra("group_id", "100").putExtra("type", 1012)).get();
            ((TextView) pick.findViewById(R.id.et_search)).setText("小红");
        }
        View list = pick.findViewById(R.id.rv_list);
        waitFor(() -> find(list, "小红") != null);
        // 李雷 is also a member; his absence shows that the typed filter was applied to the loaded
        // list.
        assertNull(find(list, "李雷"));
    }

    /** C9: a saved text favourite is listed; tapping it and confirming sends it back to the chat as text. */
    @Test
    public void favouriteTextGoesBackToChat() throws Exception {
        signIn("u1", "小明");
        // The favourite is saved directly through the API and blocking single waits for the reply,
        // so the list has an entry before the screen loads.
        ApiClient.create(ApiService.class).saveCollection("u1", UserInfoPrefs.getToken(), 1, "收藏的话").toBlocking().single();
        Activity fav = open(CollectionActivity.class, intent(CollectionActivity.class)
                .putExtra("nickName", "小红").putExtra("avatarUrl", "")).get();
        waitFor(() -> find(fav.getWindow().getDecorView(), "收藏的话") != null);
        tap(find(fav.getWindow().getDecorView(), "收藏的话"));
        // Tapping a favourite opens a confirm dialog rather than returning at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // 100 ms of main looper time lets the confirm handler set the result and finish.
        loop(100);
        assertTrue(fav.isFinishing());
        // Code 1 with the content is what the chat sends back as a text message.
        assertEquals(1, shadowOf(fav).getResultIntent().getIntExtra("code", 0));
        assertEquals("收藏的话", shadowOf(fav).getResultIntent().getStringExtra("content"));
    }

    /** C9: a text and an image of the chat with u2, collected from the message menu (收藏), show in the favourites. */
    @Test
    public void collectTextAndImageFromChat() throws Exception {
        signIn("u1", "小明");
        ChatDaoUtil dao = new ChatDaoUtil();
        dao.insertOrUpdateChat(received(2L, 1, "值得收藏的话", "2026-12-01 10:00:00"));
        // The code 2 message holds a picture URL; it should show on the favourites' image page.
        dao.insertOrUpdateChat(received(3L, 2, "https://files.backend.example/chat/a.png", "2026-12-01 10:01:00"));
        ChatActivity chat = open(ChatActivity.class, intent(ChatActivity.class).putExtra("friendId", "u2").putExtra("nickName", "小红")).get();
        // The RecyclerView is the first child of rvChat, so the cast reaches the list of messages.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) chat.rvChat.getChildAt(0);
        for (int i = 0; i < 2; i++) {
            // A copy of i that stays fixed, so the lambdas below can capture it.
            int position = i;
            // Scrolling first makes the holder for this position exist before its bubble is
            // long-pressed.
            rows.scrollToPosition(position);
            waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
            rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_message).performLongClick();
            click(chat, R.id.tv_collection);
            waitFor(() -> string(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
            // The toast is cleared so that the next pass waits for its own success toast, not the
            // one just seen.
            ShadowToast.reset();
        }
        CollectionActivity fav = open(CollectionActivity.class, intent(CollectionActivity.class)
                .putExtra("nickName", "小红").putExtra("avatarUrl", "")).get();
        // Page 1 holds text favourites and page 2 image favourites, as the two waits below expect.
        java.util.List<androidx.fragment.app.Fragment> pages = fav.getSupportFragmentManager().getFragments();
        waitFor(() -> find(pages.get(1).getView(), "值得收藏的话") != null);
        waitFor(() -> pages.get(2).getView().findViewById(R.id.iv_pic) != null);
        tap(pages.get(2).getView().findViewById(R.id.iv_pic));
        // Tapping the picture in the item's dialog opens the viewer, with the picture URL under
        // avatarUrl.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pic).performClick();
        Intent picture = shadowOf(fav).getNextStartedActivity();
        assertEquals("https://files.backend.example/chat/a.png", picture.getStringExtra("avatarUrl"));
    }

    /** C7: a text long-pressed in the chat with u2 is forwarded to the stored conversation with u3 and sent there. */
    @Test
    public void forwardTextToConversation() throws Exception {
        signIn("u1", "小明");
        MessageBeanRealm window = new MessageBeanRealm();
        window.setId(1L);
        window.setAccountId("u1");
        window.setPartnerId("u3");
        window.setWindowId("u3");
        window.setUserName("李雷");
        ChatDaoUtil dao = new ChatDaoUtil();
        // The stored conversation with u3 gives the forward list a target, shown as 李雷.
        dao.insertOrUpdateMessage(window);
        ChatBeanRealm text = new ChatBeanRealm();
        text.setId(2L);
        text.setAccountId("u1");
        text.setPartnerId("u2");
        text.setWindowId("u2");
        text.setFrom("u2");
        text.setCode(1);
        text.setData("转发的话");
        text.setMessageId("m1");
        text.setCreateTime("2026-12-01 10:00:00");
        dao.insertOrUpdateChat(text);
        ChatActivity chat = open(ChatActivity.class, intent(ChatActivity.class).putExtra("friendId", "u2").putExtra("nickName", "小红")).get();
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) chat.rvChat.getChildAt(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message).performLongClick();
        tap(find(chat.getWindow().getDecorView(), string(R.string.chat_action_forward)));
        // The forward intent is only recorded, not run, so the test opens ForwardActivity with it
        // by hand.
        Intent forward = shadowOf(chat).getNextStartedActivity();
        Activity fwd = open(ForwardActivity.class, forward).get();
        waitFor(() -> find(fwd.getWindow().getDecorView(), "李雷") != null);
        tap(find(fwd.getWindow().getDecorView(), "李雷"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(fwd.isFinishing());
        // The forward result is handed back to the chat by hand; the chat then sends the text into
        // u3's conversation.
        shadowOf(chat).receiveResult(forward, Activity.RESULT_OK, shadowOf(fwd).getResultIntent());
        // Waits until u3's conversation holds a message and its first message is marked as sent.
        waitFor(() -> !dao.queryChatByWindowId("u1", "u3").isEmpty() && dao.queryChatByWindowId("u1", "u3").get(0).getIsSendSuccess());
        assertEquals("转发的话", dao.queryChatByWindowId("u1", "u3").get(0).getData());
    }

    // ---- helpers ----

    /** A message u2 sent to u1, as the chat screen reads it from the store. */
    private static ChatBeanRealm received(long id, int code, String data, String time) {
        // messageId is "m" plus the id, so each message is distinct: id 3 gives "m3".
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setId(id);
        chat.setAccountId("u1");
        chat.setPartnerId("u2");
        chat.setWindowId("u2");
        chat.setFrom("u2");
        chat.setCode(code);
        chat.setData(data);
        chat.setMessageId("m" + id);
        chat.setCreateTime(time);
        return chat;
    }

    /** A stored conversation of u1 with a friend (groupId "") or a group, as the chat list reads it. */
    private static MessageBeanRealm window(long id, String partnerId, String groupId, String name) {
        // windowId equals partnerId, and the name fills both userName and groupName, so the same
        // helper serves friend rows and group rows.
        MessageBeanRealm window = new MessageBeanRealm();
        window.setId(id);
        window.setAccountId("u1");
        window.setPartnerId(partnerId);
        window.setWindowId(partnerId);
        window.setGroupId(groupId);
        window.setUserName(name);
        window.setGroupName(name);
        window.setCode(1);
        window.setData("你好");
        window.setCreateTime("2026-12-01 10:00:00");
        return window;
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent for the given activity class in the test application.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Taps the row or button that holds the view (the nearest parent that listens for taps). */
    private static void tap(View view) {
        press(view);
        loop(600);
    }

    /** Taps as {@link #tap(View)}, without letting the main looper run after (a reply stays unhandled). */
    private static void press(View view) {
        assertNotNull(view);
        // Climbs until a view has a click listener or the parent is no longer a View; at the top
        // it clicks whatever view it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text exactly;
     * hidden views are skipped, and it returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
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
        // Advances the main looper's clock by the given time and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
