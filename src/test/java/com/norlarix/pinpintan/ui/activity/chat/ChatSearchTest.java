/*
 * Covers keyword search inside one chat, the global friend and chat search, and the single-image
 * preview, each signed in as u1. Tests seed the store, type into the search field, wait for a hit,
 * and follow it to the started intent or the shown title. The mute test uses press so the server
 * reply stays pending while new typing refills the results. find skips EditText, so the typed
 * query itself never counts as a hit.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.activity.friend.SearchChatOrMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * 聊天记录搜索与全局搜索 (C4, C5), signed in as u1 (friends u2 小红, u3; group "100") against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest extends StandInTest {

    /**
     * C4: the keyword search of one chat (opened from the chat's search screen) lists the stored message holding the word;
     * the hit opens the chat under the friend's name.
     */
    @Test
    public void searchInChatFindsMessage() throws Exception {
        signIn("u1", "小明");
        ChatBeanRealm text = new ChatBeanRealm();
        text.setId(1L);
        text.setAccountId("u1");
        text.setPartnerId("u2");
        text.setWindowId("u2");
        text.setFrom("u2");
        text.setNickName("小红");
        text.setCode(1);
        text.setData("明天去看电影");
        text.setMessageId("m1");
        text.setCreateTime("2026-12-01 10:00:00");
        // The nickname is stored with the message; the chat opened from the hit must show it as
        // its title.
        new ChatDaoUtil().insertMultChat(Collections.singletonList(text));
        // The friend id goes under the group_id key, and is_group false marks the search as
        // one-to-one.
        Activity search = open(SearchAllChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchAllChatActivity.class)
                .putExtra("group_id", "u2").putExtra("is_group", false)).get();
        // The keyword is set again on every check, so each check retriggers the search until the
        // hit appears.
        waitFor(() -> {
            ((EditText) search.findViewById(R.id.et_search)).setText("电影");
            return texts(search.getWindow().getDecorView()).contains("明天去看电影");
        });
        // ll_content inside the result row is the part that opens the chat.
        row(find(search.getWindow().getDecorView(), "明天去看电影")).findViewById(R.id.ll_content).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("u2", next.getStringExtra("friendId"));
        ChatActivity chat = open(ChatActivity.class, next).get();
        assertEquals("小红", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    /** C5: the friend search (contacts tab of the search bar) finds a friend by name; tapping opens the profile. */
    @Test
    public void globalSearchFindsFriend() throws Exception {
        signIn("u1", "小明");
        Activity search = open(SearchChatOrMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchChatOrMemberActivity.class)
                .putExtra("type", 1)).get();
        ((EditText) search.findViewById(R.id.et_text)).setText("小红");
        waitFor(() -> find(search.getWindow().getDecorView(), "小红") != null);
        tap(search.getWindow().getDecorView(), "小红");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u2", next.getStringExtra("friendId"));
    }

    /** C5: a chat found by name is muted (long press, 免打扰) while typing refills the results; the refilled row gets the mark. */
    @Test
    public void muteChatWhileSearchRefills() throws Exception {
        signIn("u1", "小明");
        MessageBeanRealm window = new MessageBeanRealm();
        window.setId(1L);
        window.setAccountId("u1");
        window.setPartnerId("u2");
        window.setWindowId("u2");
        window.setGroupId("");
        window.setUserName("小红");
        window.setCode(1);
        window.setData("你好");
        window.setCreateTime("2026-12-01 10:00:00");
        new ChatDaoUtil().insertOrUpdateMessage(window);
        Activity search = open(SearchChatOrMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchChatOrMemberActivity.class)
                .putExtra("type", 0)).get();
        EditText text = search.findViewById(R.id.et_text);
        text.setText("小红");
        waitFor(() -> find(search.getWindow().getDecorView(), "小红") != null);
        row(find(search.getWindow().getDecorView(), "小红")).performLongClick();
        // The looper is not run after the click, so the mute reply is still pending when the text
        // changes.
        press(search.getWindow().getDecorView(), "免打扰");
        // typed again before the reply is handled: the results are new rows from the store
        text.setText("小");
        waitFor(() -> row(find(search.getWindow().getDecorView(), "小红")).findViewById(R.id.iv_disturb).isShown());
    }

    /** C11: a friend's avatar (FriendInfoActivity) opens the single picture with the caller's title, no replace button. */
    @Test
    public void singleImageShowsCallersTitle() {
        Activity pic = open(SingleImagePreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleImagePreviewActivity.class)
                .putExtra("avatarUrl", "http://127.0.0.1/a.png").putExtra("isDeal", false).putExtra("content", "个人头像")).get();
        assertEquals("个人头像", ((TextView) pic.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, pic.findViewById(R.id.iv_right).getVisibility());
    }

    /** Taps the row that shows the text (the nearest parent that listens for taps). */
    private static void tap(View root, String text) {
        press(root, text);
        // 600 ms of main looper time lets the click's work and any posted tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps as {@link #tap(View, String)}, without letting the main looper run after (a reply stays unhandled). */
    private static void press(View root, String text) {
        View view = find(root, text);
        // Climbs from the text to its nearest ancestor with a click listener, stopping at the
        // root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // EditText is left out because the query typed into the search field equals the name being
        // looked for.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = find(((ViewGroup) view).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
