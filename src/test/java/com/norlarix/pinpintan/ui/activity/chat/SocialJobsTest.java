/*
 * Robolectric tests for friend requests, friend deletion, reporting, the group QR code, the group
 * mute switch and the group API token. Each test signs in, opens one screen with the extras its
 * caller sends, and checks toasts, view state or the server's answer. Some setup data is written
 * directly through ApiService with tokens from server.login before the screen opens.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.lf.tempcore.network.ApiClient;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.ScanQRCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 好友与群 (F4 reject, F6 delete, S14 report, G6 QR, G3 mute, G12 API token):
 * u1 (小明) owns group "100" with u2 (小红) and u3 (李雷).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest extends StandInTest {

    /** F4: B rejects (deletes) A's request in new friends; the row leaves the list. */
    @Test
    public void rejectFriendRequest() throws Exception {
        ApiService api = ApiClient.create(ApiService.class);
        // This is set up through the API with u3's own token before the friend request is sent, so
        // the request can reach u3.
        api.setPrivacyConfig("u3", server.login("u3"), 1, 1).toBlocking().single();
        // The request is made through the API before u3 signs in, so the new-friends screen loads
        // it when it opens.
        api.addFriendById("u2", server.login("u2"), "u3", "", "我是小红").toBlocking().single();
        signIn("u3");
        NewFriendActivity screen = open(NewFriendActivity.class, new Intent(TanApplication.getInstance(), NewFriendActivity.class)).get();
        waitFor(() -> viewWithText(screen.rvNewFriend, "我是小红") != null);
        // A long press on the row's root view opens the confirm dialog for deleting the request.
        row(viewWithText(screen.rvNewFriend, "我是小红")).findViewById(R.id.root_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> string(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough; the row has to be gone from the list too.
        assertFalse(texts(screen.rvNewFriend).contains("我是小红"));
    }

    /** F6: A deletes B in friend settings; the screen tells so and hides the button. */
    @Test
    public void deleteFriend() throws Exception {
        signIn("u1");
        FriendInfoSettingActivity settings = open(FriendInfoSettingActivity.class, new Intent(TanApplication.getInstance(),
                FriendInfoSettingActivity.class).putExtra("friendId", "u2").putExtra("nickName", "小红")).get();
        // The delete button becomes visible only after the friend's data has loaded.
        waitFor(() -> settings.btnDelete.isShown());
        settings.btnDelete.performClick();
        waitFor(() -> string(R.string.tanfriend_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, settings.btnDelete.getVisibility());
    }

    /** S14: A reports B: a cause is picked and the report is accepted. */
    @Test
    public void reportFriend() throws Exception {
        signIn("u1");
        ComplainListActivity complain = open(ComplainListActivity.class, new Intent(TanApplication.getInstance(),
                ComplainListActivity.class).putExtra("friendId", "u2")).get();
        View list = complain.findViewById(R.id.rv_list);
        // The list of causes loads asynchronously, so the code waits for a known cause before
        // tapping it.
        waitFor(() -> viewWithText(list, "诈骗") != null);
        row(viewWithText(list, "诈骗")).performClick();
        waitFor(() -> string(R.string.complain_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** G6: the group QR screen shows a code that scans to this group, invited by the viewer. */
    @Test
    public void groupQrCode() throws Exception {
        signIn("u1");
        GroupQRCodeActivity qr = open(GroupQRCodeActivity.class, new Intent(TanApplication.getInstance(), GroupQRCodeActivity.class)
                .putExtra("group_name", "拼拼群").putExtra("group_avatar", "").putExtra("group_id", "100").putExtra("isAudit", false)).get();
        assertEquals("拼拼群", qr.tvGroupName.getText().toString());
        // The code image is read from the drawn bitmap and scanned with the HMS scan kit, so the
        // check covers what a scanner would actually read.
        Bitmap code = ((BitmapDrawable) qr.ivQRCode.getDrawable()).getBitmap();
        HmsScan[] scans = ScanUtil.detectForHmsDector(qr, MLFrame.fromBitmap(code), null);
        // The first scan result is parsed as JSON into ScanQRCodeBean; it must carry this group
        // and the viewer as inviter.
        ScanQRCodeBean bean = new Gson().fromJson(scans[0].getOriginalValue(), ScanQRCodeBean.class);
        assertEquals("100", bean.getGroupId());
        assertEquals("u1", bean.getInviteId());
    }

    /** G3: A mutes group notices; the server keeps it, so the switch is on when the screen opens again. */
    @Test
    public void groupMuteKept() throws Exception {
        signIn("u1");
        GroupInfoActivity info = open(GroupInfoActivity.class, groupInfo()).get();
        // The switch is enabled once the group detail has loaded, so its checked state is the
        // server's.
        waitFor(() -> info.swDisturb.isEnabled());
        assertFalse(info.swDisturb.isChecked());
        info.swDisturb.performClick();
        waitFor(() -> string(R.string.success_set).equals(ShadowToast.getTextOfLatestToast()));
        // Signing in again and opening a new screen makes sure the switch state comes from the
        // server, not from the first screen.
        signIn("u1");
        GroupInfoActivity again = open(GroupInfoActivity.class, groupInfo()).get();
        waitFor(() -> again.swDisturb.isEnabled());
        assertTrue(again.swDisturb.isChecked());
    }

    /** G12: the assistant page shows the group number and API token; reset shows a new token. */
    @Test
    public void groupApiToken() throws Exception {
        signIn("u1");
        GroupAssistantActivity api = open(GroupAssistantActivity.class, new Intent(TanApplication.getInstance(), GroupAssistantActivity.class)
                .putExtra("group_id", "100")).get();
        // t100 is the token the group starts with; after a reset the shown token must be
        // different.
        waitFor(() -> "t100".equals(api.tvToken.getText().toString()));
        assertEquals("G100", api.tvGroupNo.getText().toString());
        click(api, R.id.tv_reset_token);
        waitFor(() -> string(R.string.reset_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("t100", api.tvToken.getText().toString());
    }

    /**
     * Unlike GroupSettingsTest's info screen, this intent also carries window_id.
     */
    private static Intent groupInfo() {
        return new Intent(TanApplication.getInstance(), GroupInfoActivity.class).putExtra("group_id", "100")
                .putExtra("group_name", "拼拼群").putExtra("window_id", "100");
    }
}
