/*
 * Exercises more owner tools on seeded group 100: ownership transfer, barring red packet grabs,
 * lifting mutes and grab bans, inactive and departed member tabs, and screenshot reports. Setup is
 * mostly done through direct ApiService calls, using server.login tokens for other members and
 * UserInfoPrefs for the signed-in owner. Results are read back from the screens or from further
 * API calls. say posts a group text with a chosen createTime so inactivity can be dated in the
 * past, page reads a tab's fragment view by index, and group builds the owner's intent for any of
 * these screens.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 群管理 (G17, G11, G10, G13, G14, G15) on the seeded group "100": A (u1, owner) with B (u2, 小红) and C (u3, 李雷).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends StandInTest {

    /** G17: A hands the group to B by tapping B in the transfer list (himself: refused); B is then the owner. */
    @Test
    public void transferOwnership() throws Exception {
        signIn("u1");
        Intent intent = new Intent(TanApplication.getInstance(), TransferGroupLeaderActivity.class).putExtra("group_id", "100");
        TransferGroupLeaderActivity transfer = open(TransferGroupLeaderActivity.class, intent).get();
        // The test waits for B's row, then taps the owner's own row first; that tap must be
        // refused with a toast and leave the screen open for the second tap.
        waitFor(() -> viewWithText(transfer.rvList, "小红") != null);
        row(viewWithText(transfer.rvList, "小明")).performClick();
        waitFor(() -> "你已是群主".equals(ShadowToast.getTextOfLatestToast()));
        row(viewWithText(transfer.rvList, "小红")).performClick();
        waitFor(transfer::isFinishing);
        // userIdentity 1 in B's group detail is the owner value, the same one the owner intents in
        // these tests pass.
        assertEquals(1, api().getGroupDetail("u2", server.login("u2"), "100").toBlocking().single().getData().getUserIdentity());
    }

    /** G11: A bars C from grabbing red packets; C is then listed on the barred screen. */
    @Test
    public void banRedPacketGrab() throws Exception {
        signIn("u1");
        BannedRedPacketActivity banned = open(BannedRedPacketActivity.class, group(BannedRedPacketActivity.class)).get();
        click(banned, R.id.tv_right);
        // The add screen is started for a result; its intent is taken and replayed in a real
        // AddBannedRedPacketActivity.
        Intent pick = shadowOf(banned).getNextStartedActivityForResult().intent;
        AddBannedRedPacketActivity add = open(AddBannedRedPacketActivity.class, pick).get();
        View list = add.findViewById(android.R.id.content);
        waitFor(() -> viewWithText(list, "李雷") != null);
        row(viewWithText(list, "李雷")).performClick();
        click(add, R.id.tv_right);
        waitFor(add::isFinishing);
        // The two activities are built separately, so add's result code is handed to banned by
        // hand; C is then expected on the barred list.
        shadowOf(banned).receiveResult(pick, shadowOf(add).getResultCode(), null);
        waitFor(() -> viewWithText(banned.rvList, "李雷") != null);
    }

    /** G10 + G11: A takes C off the muted and the no-grab lists; C may then speak and grab again. */
    @Test
    public void liftMuteAndGrabBan() throws Exception {
        signIn("u1");
        // Setup as the owner through the API: C is muted with the value 10 and barred from
        // grabbing.
        api().setBannedUser("u1", UserInfoPrefs.getToken(), "100", "u3", 10).toBlocking().single();
        api().setBanGetRedPacket("u1", UserInfoPrefs.getToken(), "100", "u3").toBlocking().single();
        // BannedMemberActivity is a subtype of BannedRedPacketActivity, so one loop drives both
        // screens through rvList: tap C, confirm in the dialog, wait for the row to go.
        for (Class<? extends BannedRedPacketActivity> screen : Arrays.asList(BannedMemberActivity.class, BannedRedPacketActivity.class)) {
            BannedRedPacketActivity banned = open(screen, group(screen)).get();
            waitFor(() -> viewWithText(banned.rvList, "李雷") != null);
            row(viewWithText(banned.rvList, "李雷")).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> viewWithText(banned.rvList, "李雷") == null);
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        }
        // After both lifts, C's group message must return code 0 and C's group settings must allow
        // grabbing.
        assertEquals(0, say("u3", "2026-01-02 10:00:00").getCode());
        assertTrue(api().getCurrentGroupSetForUser("u3", server.login("u3"), "100").toBlocking().single().getData().isGrad());
    }

    /** G13: B last spoke 45 days ago, C 70, A never since the group began: 沉默, 一般, 严重. */
    @Test
    public void inactiveMembers() throws Exception {
        // createTime uses the same pattern as the chat stamp; B is dated 45 days back, C 70, and A
        // posts nothing.
        say("u2", LocalDateTime.now().minusDays(45).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        say("u3", LocalDateTime.now().minusDays(70).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        signIn("u1");
        InactiveMembersActivity inactive = open(InactiveMembersActivity.class, group(InactiveMembersActivity.class)).get();
        String[] names = {"小红", "老李", "小明"};
        // The tab index matches names: tab 0 expects B, 1 C, 2 A; shown is a final copy of tab for
        // the lambdas.
        for (int tab = 0; tab < 3; tab++) {
            inactive.viewPager.setCurrentItem(tab);
            int shown = tab;
            waitFor(() -> page(inactive, shown) != null && texts(page(inactive, shown)).contains(names[shown]));
            // Exactly one of the three names may appear on each page, so a member listed in two
            // tabs fails.
            assertEquals(1, texts(page(inactive, shown)).stream().filter(Arrays.asList(names)::contains).count());
        }
    }

    /** G14: C is removed and B leaves; the 正常 tab lists A only, the 已退群 tab both B and C (no longer removable). */
    @Test
    public void membersWhoLeft() throws Exception {
        // B leaves on its own and the owner removes C, giving two departed members.
        api().exitGroup("u2", server.login("u2"), "100").toBlocking().single();
        signIn("u1");
        api().delMemberById("u1", UserInfoPrefs.getToken(), "100", "u3").toBlocking().single();
        MemberLeaveListActivity left = open(MemberLeaveListActivity.class, group(MemberLeaveListActivity.class)).get();
        // Page 1 is the left tab and must hold both; C is listed there under 李雷.
        waitFor(() -> page(left, 1) != null && texts(page(left, 1)).containsAll(Arrays.asList("小红", "李雷")));
        // The normal tab's texts must be exactly the owner's name and nothing else.
        assertEquals(Arrays.asList("小明"), texts(page(left, 0)));
        // Confirming the removal of C from the left tab must be refused with a toast.
        row(viewWithText(page(left, 1), "李雷")).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "该用户已不在群内".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** G15: B's screenshot report is listed for A with B's name. */
    @Test
    public void screenshotReports() throws Exception {
        // B files the screenshot notice through the API; the owner's list shows it as B's name
        // followed by the label.
        api().setGroupHotsNotice("u2", server.login("u2"), "100", "https://files.backend.example/s.jpg").toBlocking().single();
        signIn("u1");
        GroupScreenshotActivity shots = open(GroupScreenshotActivity.class, group(GroupScreenshotActivity.class)).get();
        waitFor(() -> viewWithText(shots.rvList, "小红 截屏了") != null);
    }

    /** The member's text message to the group, stamped at the given time as the chat screen stamps it. */
    private ApiResult say(String alias, String createTime) {
        // The map keys are the fields sendGroupMessage takes, sent with the member's own token,
        // code 1 and fixed data.
        Map<String, Object> message = new HashMap<>();
        message.put("alias", alias);
        message.put("token", server.login(alias));
        message.put("groupId", "100");
        message.put("code", 1);
        message.put("data", "大家好");
        message.put("createTime", createTime);
        return api().sendGroupMessage(message).toBlocking().single();
    }

    private static ApiService api() {
        return ApiClient.create(ApiService.class);
    }

    /** The view of the screen's pager page. */
    private static View page(FragmentActivity screen, int index) {
        // Fragments are taken in the manager's order as the pager's tabs; the result is null until
        // that index exists, which the callers' waits allow for.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.size() > index ? pages.get(index).getView() : null;
    }

    private static Intent group(Class<?> screen) {
        // Group 100 with user_identity 1, the owner's view of the screen.
        return new Intent(TanApplication.getInstance(), screen).putExtra("group_id", "100").putExtra("user_identity", 1);
    }
}
