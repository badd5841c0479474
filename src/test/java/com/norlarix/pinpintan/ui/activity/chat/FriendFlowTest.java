/*
 * Runs the friend flow across two signed-in users against the test server. B's privacy config is
 * set first; A searches B's phone, opens the profile and sends a request with a note, and B
 * accepts it in new friends. Each contact list is then checked for the other's name after its
 * letter heading. A sets a remark, which must show in contacts and as the chat title, then
 * blacklists B and finds B in the blacklist under privacy settings. Last, an unknown phone opens a
 * profile with an error dialog. book builds a fresh contacts fragment on every call so each check
 * reads current data, and find walks a view tree for an exact text.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.lf.tempcore.network.ApiClient;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.mine.BlackListActivity;
import com.norlarix.pinpintan.ui.activity.mine.PrivacySettingActivity;
import com.norlarix.pinpintan.ui.fragment.BookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 好友 (F1-F8): A (u2, 小红) finds B (u3, 李雷) by phone and sends a request with a note, B accepts
 * it in new friends, both contact lists show each other under the right letter, A sets a remark,
 * blacklists B and B leaves A's contacts for the blacklist of privacy settings; an unknown phone is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFlowTest extends StandInTest {

    @Test
    public void requestAcceptRemarkBlacklist() throws Exception {
        // B asks for verification of friend requests (privacy type 1)
        ApiClient.create(ApiService.class).setPrivacyConfig("u3", server.login("u3"), 1, 1).toBlocking().single();
        signIn("u2");
        AddFriendActivity add = Robolectric.setupActivity(AddFriendActivity.class);
        add.etSearch.setText("13800000003");
        // The search runs from the keyboard's search action; it is expected to start the profile
        // screen with key_type 1.
        add.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(add).getNextStartedActivity();
        assertEquals(1, found.getIntExtra("key_type", -1));
        // The started intent is replayed into a real FriendInfoActivity; the add button is pressed
        // only once it is both shown and enabled.
        FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, found).setup().get();
        waitFor(() -> info.btnAddFriend.isShown() && info.btnAddFriend.isEnabled());
        assertTrue(texts(info.getWindow().getDecorView()).contains("李雷"));
        // The add button starts the note screen, whose intent is taken and built the same way.
        info.btnAddFriend.performClick();
        Intent note = shadowOf(info).getNextStartedActivity();
        AddFriendRemarkActivity request = Robolectric.buildActivity(AddFriendRemarkActivity.class, note).setup().get();
        request.etRemind.setText("我是小红");
        request.btnSend.performClick();
        // Success is judged by the toast matching the request_send_successfully string.
        waitFor(() -> string(R.string.request_send_successfully).equals(ShadowToast.getTextOfLatestToast()));

        signIn("u3");
        NewFriendActivity newFriends = Robolectric.setupActivity(NewFriendActivity.class);
        waitFor(() -> texts(newFriends.rvNewFriend).contains("我是小红"));
        // B's accept control is found by its not-agreed label; after the tap, the list must show
        // the agreed label.
        View agree = find(newFriends.rvNewFriend, string(R.string.label_friend_apply_not_agreed));
        agree.performClick();
        waitFor(() -> texts(newFriends.rvNewFriend).contains(string(R.string.label_friend_apply_agreed)));
        List<String> bBook = book();
        // A's name must come after the X heading. indexOf returns -1 when a text is missing, so
        // without the >= 0 guard a missing heading (-1) with A's name at 0 would still pass.
        assertTrue(bBook.toString(), bBook.indexOf("X") >= 0 && bBook.indexOf("小红") > bBook.indexOf("X"));

        signIn("u2");
        List<String> aBook = book();
        // For A, B's name must sit right after the L heading, one place later in the text list.
        assertTrue(aBook.toString(), aBook.indexOf("L") >= 0 && aBook.indexOf("李雷") == aBook.indexOf("L") + 1);

        // remark (F5): shows in the list and as the chat title
        Intent remarkIntent = new Intent().putExtra("type", true).putExtra("friendId", "u3").putExtra("nickName", "李雷");
        // setClass points the prebuilt extras (type true, friend id and nickname) at
        // FriendRemarkActivity.
        FriendRemarkActivity remark = Robolectric.buildActivity(FriendRemarkActivity.class,
                remarkIntent.setClass(TanApplication.getInstance(), FriendRemarkActivity.class)).setup().get();
        remark.etRemarkName.setText("雷雷");
        remark.findViewById(R.id.tv_confirm).performClick();
        // The test waits for the screen to finish before it reads contacts again.
        waitFor(remark::isFinishing);
        assertTrue(book().contains("雷雷"));
        // The profile opens with where_from set to bookFragment; its send button is pressed once
        // enabled, and the chat it starts must show the remark.
        FriendInfoActivity friend = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(TanApplication.getInstance(),
                FriendInfoActivity.class).putExtra("friendId", "u3").putExtra("where_from", "bookFragment")).setup().get();
        waitFor(() -> friend.btnSendMsg.isEnabled());
        friend.btnSendMsg.performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(friend).getNextStartedActivity()).setup().get();
        assertTrue(texts(chat.getWindow().getDecorView()).contains("雷雷"));

        // blacklist (F6/F7): B leaves the contacts
        FriendInfoSettingActivity settings = Robolectric.buildActivity(FriendInfoSettingActivity.class,
                new Intent(TanApplication.getInstance(), FriendInfoSettingActivity.class).putExtra("friendId", "u3")
                        .putExtra("nickName", "李雷")).setup().get();
        // The switch is clicked only while enabled.
        waitFor(() -> settings.sbBlacklist.isEnabled());
        settings.sbBlacklist.performClick();
        // Waiting until the switch is both checked and enabled again means the change has come
        // back.
        waitFor(() -> settings.sbBlacklist.isChecked() && settings.sbBlacklist.isEnabled());
        // Neither the remark nor the original nickname may remain in A's contacts.
        assertTrue(!book().contains("雷雷") && !book().contains("李雷"));
        // F7: the blacklist opens from privacy settings and lists B
        PrivacySettingActivity privacy = Robolectric.setupActivity(PrivacySettingActivity.class);
        privacy.findViewById(R.id.ll_blacklist).performClick();
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(blacklist.findViewById(R.id.rv_blacklist)).contains("李雷"));

        // unknown phone (F1 error path)
        add.etSearch.setText("13900000009");
        add.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FriendInfoActivity none = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户不存在"));
        // Besides the dialog, the add button must stay disabled for the missing user.
        assertTrue(!none.btnAddFriend.isEnabled());
    }

    /** The texts of the contacts tab, as its own fragment shows them. */
    private List<String> book() throws Exception {
        // A bare FragmentActivity hosts the fragment in android.R.id.content; commitNow attaches
        // it at once, so getView is set before the wait.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BookFragment fragment = new BookFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The wait passes only when more than two texts show, so a list that is still empty never
        // satisfies it.
        waitFor(() -> texts(fragment.getView()).size() > 2);
        return texts(fragment.getView());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * text, or null if there is none. A caller's performClick on a missing label then throws.
     */
    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
