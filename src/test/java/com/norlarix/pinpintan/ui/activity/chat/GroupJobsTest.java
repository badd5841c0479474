package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 群管理 (G17, G11, G13, G14, G15) on the seeded group "100": A (u1, owner) with B (u2, 小红) and C (u3, 李雷).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends StandInTest {

    /** G17: A hands the group to B by tapping B in the transfer list; B is then the owner. */
    @Test
    public void transferOwnership() throws Exception {
        signIn("u1");
        Intent intent = new Intent(TanApplication.getInstance(), TransferGroupLeaderActivity.class).putExtra("group_id", "100");
        TransferGroupLeaderActivity transfer = open(TransferGroupLeaderActivity.class, intent).get();
        waitFor(() -> viewWithText(transfer.rvList, "小红") != null);
        row(viewWithText(transfer.rvList, "小红")).performClick();
        waitFor(transfer::isFinishing);
        assertEquals(1, api().getGroupDetail("u2", server.login("u2"), "100").toBlocking().single().getData().getUserIdentity());
    }

    /** G11: A bars C from grabbing red packets; C is then listed on the barred screen. */
    @Test
    public void banRedPacketGrab() throws Exception {
        signIn("u1");
        BannedRedPacketActivity banned = open(BannedRedPacketActivity.class, group(BannedRedPacketActivity.class)).get();
        click(banned, R.id.tv_right);
        Intent pick = shadowOf(banned).getNextStartedActivityForResult().intent;
        AddBannedRedPacketActivity add = open(AddBannedRedPacketActivity.class, pick).get();
        View list = add.findViewById(android.R.id.content);
        waitFor(() -> viewWithText(list, "李雷") != null);
        row(viewWithText(list, "李雷")).performClick();
        click(add, R.id.tv_right);
        waitFor(add::isFinishing);
        shadowOf(banned).receiveResult(pick, shadowOf(add).getResultCode(), null);
        waitFor(() -> viewWithText(banned.rvList, "李雷") != null);
    }

    /** G13: after B speaks in the group, the general inactive tab lists C but no longer B. */
    @Test
    public void inactiveMembers() throws Exception {
        Map<String, Object> message = new HashMap<>();
        message.put("alias", "u2");
        message.put("token", server.login("u2"));
        message.put("groupId", "100");
        message.put("code", 1);
        message.put("data", "大家好");
        api().sendGroupMessage(message).toBlocking().single();
        signIn("u1");
        InactiveMembersActivity inactive = open(InactiveMembersActivity.class, group(InactiveMembersActivity.class)).get();
        View content = inactive.findViewById(android.R.id.content);
        waitFor(() -> viewWithText(content, "老李") != null);
        assertFalse(texts(content).contains("小红"));
    }

    /** G14: C is removed and B leaves; the removed tab lists C, not B. */
    @Test
    public void membersWhoLeft() throws Exception {
        api().exitGroup("u2", server.login("u2"), "100").toBlocking().single();
        signIn("u1");
        api().delMemberById("u1", UserInfoPrefs.getToken(), "100", "u3").toBlocking().single();
        MemberLeaveListActivity left = open(MemberLeaveListActivity.class, group(MemberLeaveListActivity.class)).get();
        waitFor(() -> page(left, 0) != null && viewWithText(page(left, 0), "李雷") != null);
        assertFalse(texts(page(left, 0)).contains("小红"));
    }

    /** G15: B's screenshot report is listed for A with B's name. */
    @Test
    public void screenshotReports() throws Exception {
        api().setGroupHotsNotice("u2", server.login("u2"), "100", "https://files.backend.example/s.jpg").toBlocking().single();
        signIn("u1");
        GroupScreenshotActivity shots = open(GroupScreenshotActivity.class, group(GroupScreenshotActivity.class)).get();
        waitFor(() -> viewWithText(shots.rvList, "小红 截屏了") != null);
    }

    private static ApiService api() {
        return ApiClient.create(ApiService.class);
    }

    /** The view of the screen's pager page. */
    private static View page(FragmentActivity screen, int index) {
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.size() > index ? pages.get(index).getView() : null;
    }

    private static Intent group(Class<?> screen) {
        return new Intent(TanApplication.getInstance(), screen).putExtra("group_id", "100").putExtra("user_identity", 1);
    }
}
