/*
 * Checks group administration on seeded group 100 with u1 as owner; each test signs in as
 * whichever member acts and reads the result back through a screen. Most tests open a picker
 * through pick with type 1 (add) or 2 (remove), tap a member's row, submit with tv_right and wait
 * for the screen to finish, then reopen it to see the change. Others set state directly through
 * ApiService calls with tokens from server.login, such as members leaving, audit being turned on
 * or an application being filed, and then check the audit page. The failure case points ApiClient
 * at a closed local port through a system property.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 群管理 (G9, G7, G10, G2/G16, G16) on the seeded group "100": A (u1, owner) with B (u2, 小红) and C (u3, 李雷).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest extends StandInTest {

    /** G9: A makes B an administrator; B is then offered in the remove-admin list. */
    @Test
    public void ownerMakesAdmin() throws Exception {
        signIn("u1");
        // Type 1 opens the add-admin list; the test waits for B's row because the list fills after
        // the screen opens.
        GroupAdminDelOrAddActivity add = open(GroupAdminDelOrAddActivity.class, pick(GroupAdminDelOrAddActivity.class, 1)).get();
        waitFor(() -> viewWithText(add.rvBookList, "小红") != null);
        row(viewWithText(add.rvBookList, "小红")).performClick();
        // tv_right submits the choice; the screen finishing is what the test waits on.
        click(add, R.id.tv_right);
        waitFor(add::isFinishing);
        // Reopened with type 2, the remove-admin list must now include B.
        GroupAdminDelOrAddActivity remove = open(GroupAdminDelOrAddActivity.class, pick(GroupAdminDelOrAddActivity.class, 2)).get();
        waitFor(() -> viewWithText(remove.rvBookList, "小红") != null);
    }

    /** G7: A removes C; C is no longer among the members A can remove. */
    @Test
    public void ownerRemovesMember() throws Exception {
        signIn("u1");
        GroupMemberDelOrAddActivity del = open(GroupMemberDelOrAddActivity.class, pick(GroupMemberDelOrAddActivity.class, 2)).get();
        // In this member list, C's row shows the text 老李.
        waitFor(() -> viewWithText(del.rvBookList, "老李") != null);
        row(viewWithText(del.rvBookList, "老李")).performClick();
        click(del, R.id.tv_right);
        waitFor(del::isFinishing);
        GroupMemberDelOrAddActivity again = open(GroupMemberDelOrAddActivity.class, pick(GroupMemberDelOrAddActivity.class, 2)).get();
        // Waiting for another member's row first makes sure the list has loaded; otherwise an
        // empty list would also pass the assertFalse below.
        waitFor(() -> viewWithText(again.rvBookList, "小红") != null);
        assertFalse(texts(again.rvBookList).contains("老李"));
    }

    /** G7: a removal the network fails leaves the submit button usable again. */
    @Test
    public void failedRemovalReenablesSubmit() throws Exception {
        signIn("u1");
        GroupMemberDelOrAddActivity del = open(GroupMemberDelOrAddActivity.class, pick(GroupMemberDelOrAddActivity.class, 2)).get();
        waitFor(() -> viewWithText(del.rvBookList, "老李") != null);
        row(viewWithText(del.rvBookList, "老李")).performClick();
        // Nothing listens on port 1 of the loopback address, so the submit call fails; the
        // property is set only after the list loaded, so only the removal fails.
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        click(del, R.id.tv_right);
        // Passing means the submit view is clickable again while the screen stays open.
        waitFor(() -> del.findViewById(R.id.tv_right).isClickable());
        assertFalse(del.isFinishing());
    }

    /** G10: A mutes C for 10 minutes; C's next message in the group is refused with the server's reason. */
    @Test
    public void mutedMemberCannotSend() throws Exception {
        signIn("u1");
        // user_identity 1 is the owner's value, the same one B's detail reports after a transfer
        // in GroupJobsTest.
        AddBannedMemberActivity mute = open(AddBannedMemberActivity.class, new Intent(TanApplication.getInstance(), AddBannedMemberActivity.class)
                .putExtra("group_id", "100").putExtra("user_identity", 1)).get();
        // The picker's rows are searched from the content view.
        View content = mute.findViewById(android.R.id.content);
        waitFor(() -> viewWithText(content, "李雷") != null);
        row(viewWithText(content, "李雷")).performClick();
        click(mute, R.id.tv_right);
        // After C is chosen and submitted, the duration options appear; the 10-minute option is
        // picked before the final confirm.
        viewWithText(content, "10分钟").performClick();
        click(mute, R.id.btn_banned_confirm);
        waitFor(mute::isFinishing);

        signIn("u3");
        // For a group chat, both group_id and friendId carry the group id; the refusal text is
        // expected inside the chat list.
        ChatActivity chat = open(ChatActivity.class, new Intent(TanApplication.getInstance(), ChatActivity.class)
                .putExtra("group_id", "100").putExtra("friendId", "100").putExtra("nickName", "拼拼群")).get();
        chat.etInput.setText("我能说话吗");
        chat.btnSend.performClick();
        waitFor(() -> texts(chat.rvChat).contains("你已被禁言"));
    }

    /** G2 + G16: B scans the QR of A's second group (audit on), applies; A approves; B is then in the group. */
    @Test
    public void joinByQrWithAudit() throws Exception {
        signIn("u1");
        ApiService api = ApiClient.create(ApiService.class);
        // addGroup returns the new group's id as its data; setGroupBase with 4 and an empty value
        // is the call used here to turn audit on, and code 0 is expected.
        String groupId = api.addGroup("u1", UserInfoPrefs.getToken(), "u3", "二群").toBlocking().single().getData();
        assertEquals(0, api.setGroupBase("u1", UserInfoPrefs.getToken(), groupId, 4, "").toBlocking().single().getCode());

        signIn("u2");
        // as MainActivity builds it from the scanned {groupId, inviteId, isAm:"0"}
        JoinGroupInviteActivity join = open(JoinGroupInviteActivity.class, new Intent(TanApplication.getInstance(), JoinGroupInviteActivity.class)
                .putExtra("friendId", "u1").putExtra("group_id", groupId)).get();
        waitFor(() -> "二群".equals(join.tvGroupName.getText().toString()));
        click(join, R.id.btn_join_group);
        // This toast, rather than a join, shows that the application went to audit.
        waitFor(() -> "已申请入群，请等待群主审核".equals(ShadowToast.getTextOfLatestToast()));

        signIn("u1");
        NonAuditMembersActivity audit = open(NonAuditMembersActivity.class, new Intent(TanApplication.getInstance(), NonAuditMembersActivity.class)
                .putExtra("group_id", groupId)).get();
        waitFor(() -> viewWithText(audit.rvList, "小红") != null);
        // The accept_view inside B's row; the row disappearing means the request was handled.
        row(viewWithText(audit.rvList, "小红")).findViewById(R.id.accept_view).performClick();
        waitFor(() -> viewWithText(audit.rvList, "小红") == null);
        // getLatestDialog is dereferenced directly, so the accept must have opened a dialog; it
        // must be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the 处理中 dialog the accept opened

        signIn("u2");
        GroupListActivity list = open(GroupListActivity.class, new Intent(TanApplication.getInstance(), GroupListActivity.class)).get();
        // B's group list must now include the new group.
        waitFor(() -> texts(list.rvGroupList).contains("二群"));
    }

    /** G16: C left; with audit on, C applies through B's invitation; A's audit page shows B as inviter and today's apply time. */
    @Test
    public void auditShowsApplyTimeAndInviter() throws Exception {
        ApiService api = ApiClient.create(ApiService.class);
        // C's token is fetched once and used both for leaving and for the join below.
        String c = server.login("u3");
        api.exitGroup("u3", c, "100").toBlocking().single();
        signIn("u1");
        // Audit is turned on before C joins, so C's join with inviter u2 becomes an application.
        api.setGroupBase("u1", UserInfoPrefs.getToken(), "100", 4, "").toBlocking().single();
        api.joinGroup("u3", c, "100", "u2").toBlocking().single();
        NonAuditMembersActivity audit = open(NonAuditMembersActivity.class, new Intent(TanApplication.getInstance(), NonAuditMembersActivity.class)
                .putExtra("group_id", "100")).get();
        waitFor(() -> viewWithText(audit.rvList, "老李") != null);
        List<String> shown = texts(row(viewWithText(audit.rvList, "老李")));
        // The inviter line is label_group_invite formatted with B's name.
        assertTrue(shown.toString(), shown.contains(audit.getString(R.string.label_group_invite, "小红")));
        // The time line is matched by prefix: the label with today's date in ISO form, since the
        // shown time continues past the date.
        String today = audit.getString(R.string.label_group_invite_create_time, LocalDate.now().toString());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith(today)));
    }

    /** G16: two applicants, reject tapped on both rows at once: only the first is handled and removed. */
    @Test
    public void quickRejectsHandleOnlyTheFirst() throws Exception {
        ApiService api = ApiClient.create(ApiService.class);
        String b = server.login("u2");
        String c = server.login("u3");
        // Both B and C leave, so two applications, each invited by the owner, can be filed.
        api.exitGroup("u2", b, "100").toBlocking().single();
        api.exitGroup("u3", c, "100").toBlocking().single();
        signIn("u1");
        api.setGroupBase("u1", UserInfoPrefs.getToken(), "100", 4, "").toBlocking().single();
        api.joinGroup("u2", b, "100", "u1").toBlocking().single();
        api.joinGroup("u3", c, "100", "u1").toBlocking().single();
        NonAuditMembersActivity audit = open(NonAuditMembersActivity.class, new Intent(TanApplication.getInstance(), NonAuditMembersActivity.class)
                .putExtra("group_id", "100")).get();
        waitFor(() -> viewWithText(audit.rvList, "小红") != null && viewWithText(audit.rvList, "老李") != null);
        // both taps before any reply comes back
        row(viewWithText(audit.rvList, "小红")).findViewById(R.id.reject_view).performClick();
        row(viewWithText(audit.rvList, "老李")).findViewById(R.id.reject_view).performClick();
        // Once B's row is gone, C's row must still be there, showing the second tap was not
        // handled.
        waitFor(() -> viewWithText(audit.rvList, "小红") == null);
        assertTrue(texts(audit.rvList).toString(), viewWithText(audit.rvList, "老李") != null);
    }

    /** The intent GroupInfoActivity / GroupAdminActivity build for their add (1) / remove (2) pages. */
    private static Intent pick(Class<?> screen, int type) {
        // The extras name seeded group 100; type chooses between the add (1) and remove (2) list.
        return new Intent(TanApplication.getInstance(), screen).putExtra("type", type)
                .putExtra("group_id", "100").putExtra("group_name", "测试群");
    }
}
