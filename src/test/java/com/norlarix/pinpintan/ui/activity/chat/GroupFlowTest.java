/*
 * Covers group creation and basic settings in one long test, and the contacts entry to the group
 * list in another. The owner picks two contacts in the build screen and submits; the group id is
 * read from the intent the build screen starts next. Each other member then signs in and waits for
 * the default group name in their list. The owner renames the group and saves a notice, each
 * confirmed by a toast text. B sees the new name on screen and the notice through getGroupList,
 * and the info screen is opened for a plain member and for the owner to compare whether the
 * management block shows.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.fragment.BookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 群 (G1, G4, G5, G19): A (u1) creates a group with B (u2) and C (u3), all three see it in their
 * group list; A renames it and sets a notice, B sees both; only A gets the management hub.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFlowTest extends StandInTest {

    @Test
    public void createRenameNotice() throws Exception {
        signIn("u1");
        BuildGroupActivity build = Robolectric.setupActivity(BuildGroupActivity.class);
        // Both rows must be present before tapping, since the contact list fills after setup.
        waitFor(() -> viewWithText(build.rvBookList, "小红") != null && viewWithText(build.rvBookList, "老李") != null);
        row(viewWithText(build.rvBookList, "小红")).performClick();
        row(viewWithText(build.rvBookList, "老李")).performClick();
        build.tv_right.performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(build).peekNextStartedActivity() != null);
        String groupId = shadowOf(build).getNextStartedActivity().getStringExtra("group_id");
        // A new group carries the default name from common_group_name, and members find it by that
        // text.
        String name = string(R.string.common_group_name);
        for (String alias : new String[]{"u2", "u3"}) {
            // A fresh GroupListActivity is built after each sign-in, so the list is loaded for
            // that user.
            signIn(alias);
            GroupListActivity list = Robolectric.setupActivity(GroupListActivity.class);
            waitFor(() -> texts(list.rvGroupList).contains(name));
        }

        signIn("u1");
        // Type 2 with the group's name and id opens the rename screen for this group.
        ChangeGroupChatNameActivity rename = Robolectric.buildActivity(ChangeGroupChatNameActivity.class, new Intent(TanApplication.getInstance(),
                ChangeGroupChatNameActivity.class).putExtra("type", 2).putExtra("group_name", name).putExtra("group_id", groupId)).setup().get();
        rename.etName.setText("周末群");
        rename.btnComplete.performClick();
        waitFor(() -> string(R.string.if_change_success_different_will_see_new_name).equals(ShadowToast.getTextOfLatestToast()));
        // user_identity 1 opens the notice editor as owner, starting from empty content.
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, new Intent(TanApplication.getInstance(),
                GroupNoticeActivity.class).putExtra("user_identity", 1).putExtra("group_id", groupId).putExtra("content", "")).setup().get();
        notice.etContent.setText("周六十点集合");
        notice.btn_right.performClick();
        waitFor(() -> string(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));

        signIn("u2");
        GroupListActivity list = Robolectric.setupActivity(GroupListActivity.class);
        waitFor(() -> texts(list.rvGroupList).contains("周末群"));
        // The notice is read through getGroupList filtered by the new name, taking the first
        // result.
        assertEquals("周六十点集合", ApiClient.create(ApiService.class).getGroupList("u2", UserInfoPrefs.getToken(), "周末群")
                .toBlocking().single().getData().getList().get(0).getNotice());

        // G8: a plain member (C) gets no management hub; A does
        signIn("u3");
        GroupInfoActivity memberInfo = Robolectric.buildActivity(GroupInfoActivity.class, new Intent(TanApplication.getInstance(),
                GroupInfoActivity.class).putExtra("group_id", groupId)).setup().get();
        // The quit label appearing means the detail has loaded for a member; only then is the
        // hidden management block checked.
        waitFor(() -> string(R.string.quit_group_chat).equals(memberInfo.btnQuitOrDisbandGroup.getText().toString()));
        assertTrue(!memberInfo.llGroupManagement.isShown());
        signIn("u1");
        GroupInfoActivity ownerInfo = Robolectric.buildActivity(GroupInfoActivity.class, new Intent(TanApplication.getInstance(),
                GroupInfoActivity.class).putExtra("group_id", groupId)).setup().get();
        // For the owner, the same screen must show the management block.
        waitFor(() -> ownerInfo.llGroupManagement.isShown());
    }

    /** G19: the contacts page's 群聊 row opens the user's groups; a group there opens its chat. */
    @Test
    public void groupListFromContacts() throws Exception {
        signIn("u2");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BookFragment book = new BookFragment();
        // commitNow attaches the fragment at once so its view can be searched right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, book).commitNow();
        // The group_chat_list row is clicked at once, with no wait.
        viewWithText(book.getView(), string(R.string.group_chat_list)).performClick();
        GroupListActivity list = open(GroupListActivity.class, shadowOf(host).getNextStartedActivity()).get();
        // Seeded group 100 shows under its seeded name.
        waitFor(() -> viewWithText(list.rvGroupList, "拼拼群") != null);
        row(viewWithText(list.rvGroupList, "拼拼群")).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        // The tap must start ChatActivity with the group's id as group_id.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100", chat.getStringExtra("group_id"));
    }
}
