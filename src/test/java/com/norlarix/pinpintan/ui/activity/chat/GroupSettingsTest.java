package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.contrarywind.view.WheelView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 群信息页 (G3, G4) on the seeded group "100": A (u1, owner) with B (u2) and C (u3), opened as
 * ChatActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest extends StandInTest {

    private MainActivity home;
    private ServiceController<WebSocketClientService> socket;
    private final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    /** G4: A sets a nickname in the group; B's group detail shows it on A. */
    @Test
    public void myNicknameInGroup() throws Exception {
        signIn("u1");
        GroupInfoActivity info = info();
        click(info, R.id.rl_group_my_name);
        ChangeGroupChatNameActivity rename = open(ChangeGroupChatNameActivity.class, shadowOf(info).getNextStartedActivity()).get();
        assertEquals("请输入名称", rename.etName.getHint().toString());
        rename.etName.setText("老王");
        rename.btnComplete.performClick();
        waitFor(rename::isFinishing);
        signIn("u2");
        MemberBaseBean owner = detail("u2").getData().getMembers().get(0);
        assertEquals("u1", owner.getUserId());
        assertEquals("老王", owner.getUserGroupRemark());
    }

    /** G3: pinning the group marks its stored conversation as topped. */
    @Test
    public void pinChat() throws Exception {
        signIn("u1");
        ChatDaoUtil dao = seed("u1");
        GroupInfoActivity info = info();
        click(info, R.id.sw_topping);
        assertEquals(string(R.string.success_set), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.queryOneMessageByAliasAndWindowId("u1", "100").getIsTopping());
    }

    /** G3: clearing the history from the group's chat empties the stored messages, the open chat and, once it is closed, its row's line. */
    @Test
    public void clearHistory() throws Exception {
        signIn("u1");
        ChatDaoUtil dao = seed("u1");
        ChatActivity chat = openChat().get();
        click(chat, R.id.iv_right);
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        GroupInfoActivity info = open(GroupInfoActivity.class, intent).get();
        waitFor(info.swBanRedPacket::isClickable);
        click(info, R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> dao.queryChatByAliasAndGroupId("u1", "100").isEmpty());
        assertEquals(string(R.string.success_delete_chat), ShadowToast.getTextOfLatestToast());
        click(info, R.id.img_back);
        shadowOf(chat).receiveResult(intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        waitFor(() -> !texts(chat.rvChat).contains("大家好"));
        chats.get(0).pause().stop().destroy();
        Thread.sleep(500);
        assertEquals("", dao.queryOneMessageByAliasAndWindowId("u1", "100").getData());
    }

    /** G3: B quits with a draft typed; B is told no longer being in it, the server no longer lists B and B's conversation is gone. */
    @Test
    public void memberQuits() throws Exception {
        signIn("u2");
        seed("u2");
        // the button that reads 退出群聊 is the one tapped
        leaveFromChat(R.string.quit_group_chat);
        signIn("u1");
        for (MemberBaseBean m : detail("u1").getData().getMembers()) {
            assertNotEquals("u2", m.getUserId());
        }
    }

    /** G3: A disbands the group; A is told no longer being in it and the server no longer has it. */
    @Test
    public void ownerDisbands() throws Exception {
        signIn("u1");
        seed("u1");
        leaveFromChat(R.string.disband_group);
        assertNotEquals(0, detail("u1").getCode());
    }

    /**
     * B quits while C has the group's chat open: C sees the line, the row still opens the chat and C still writes;
     * A then removes C, whose chat says so and takes no more input.
     */
    @Test
    public void othersStay() throws Exception {
        signIn("u3");
        seed("u3");
        ChatActivity chat = openChat().get();
        ApiService api = ApiClient.create(ApiService.class);
        api.exitGroup("u2", server.login("u2"), "100").toBlocking().single();
        waitFor(() -> texts(chat.rvChat).contains("小红退出了群聊"));
        click(row(viewWithText(home.getWindow().getDecorView(), "拼拼群")));
        assertEquals(ChatActivity.class.getName(), nextStarted(home));
        assertTrue(chat.llInput.isShown());
        chat.etInput.setText("我还在");
        chat.btnSend.performClick();
        waitFor(() -> new ChatDaoUtil().queryChatByWindowIdAndCode("u3", "100", 1).stream().anyMatch(c -> c.getIsSendSuccess()));
        api.delMemberById("u1", server.login("u1"), "100", "u3").toBlocking().single();
        waitFor(() -> chat.tvBannedSend.isShown());
        assertEquals("李雷被移出群聊", chat.tvBannedSend.getText().toString());
        assertFalse(chat.llInput.isShown());
    }

    /** G5: A saves a new notice; B's open chat shows it in the bar, and so does the chat opened again, also after 清空聊天记录. */
    @Test
    public void noticeBar() throws Exception {
        signIn("u2");
        seed("u2");
        ChatActivity chat = openChat().get();
        ApiClient.create(ApiService.class).setGroupBase("u1", server.login("u1"), "100", 3, "周六十点集合").toBlocking().single();
        waitFor(() -> chat.llGroupNotice.isShown() && "周六十点集合".equals(chat.tvGroupNotice.getText().toString()));
        chats.get(0).pause().stop().destroy();
        ChatActivity again = openChat().get();
        assertTrue(again.llGroupNotice.isShown());
        assertEquals("周六十点集合", again.tvGroupNotice.getText().toString());
        click(again, R.id.iv_right);
        GroupInfoActivity info = open(GroupInfoActivity.class, shadowOf(again).getNextStartedActivity()).get();
        waitFor(info.swBanRedPacket::isClickable);
        click(info, R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> new ChatDaoUtil().queryChatByWindowIdAndCode("u2", "100", 19).isEmpty());
        chats.get(1).pause().stop().destroy();
        ChatActivity cleared = openChat().get();
        assertEquals("周六十点集合", cleared.tvGroupNotice.getText().toString());
    }

    /**
     * From the group's chat the user opens its info screen and taps the button; told no longer being in it,
     * the chat closes with it and the conversation list and the store no longer have the group.
     */
    private void leaveFromChat(int button) throws Exception {
        ChatActivity chat = openChat().get();
        chat.etInput.setText("草稿还没发");
        click(chat, R.id.iv_right);
        GroupInfoActivity info = open(GroupInfoActivity.class, shadowOf(chat).getNextStartedActivity()).get();
        waitFor(info.swBanRedPacket::isClickable);
        click(viewWithText(info.getWindow().getDecorView(), string(button)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(info::isFinishing);
        assertEquals("你已不在该群", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        chats.get(0).pause().stop().destroy();
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), "拼拼群") == null);
        assertNull(new ChatDaoUtil().queryOneMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), "100"));
    }

    /**
     * From the conversation list (the groups loaded and the group's conversation cached, as at the app's start, and the socket connected)
     * the user opens the group's chat.
     */
    private ActivityController<ChatActivity> openChat() throws Exception {
        if (home == null) {
            // the login screens' step after sign-in: the groups with their notices are loaded
            TanApplication.getInstance().autoLogin();
            waitFor(() -> TanApplication.getInstance().getMemberMap().get("100") != null);
            TanApplication.getInstance().loadMessageCache();
            socket = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0);
            waitFor(() -> socket.get().webSocketClient != null && socket.get().webSocketClient.isOpen());
            home = open(MainActivity.class, new Intent(TanApplication.getInstance(), MainActivity.class)).get();
            home.findViewById(R.id.rl_chat).performClick();
        }
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), "拼拼群") != null);
        click(row(viewWithText(home.getWindow().getDecorView(), "拼拼群")));
        chats.add(Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup());
        return chats.get(chats.size() - 1);
    }

    @After
    public void closeChats() {
        for (ActivityController<ChatActivity> chat : chats) {
            if (!chat.get().isDestroyed()) {
                chat.pause().stop().destroy();
            }
        }
        if (socket != null) {
            socket.destroy();
        }
    }

    /** G3: A turns on 禁止抢红包 for the group; the server keeps it. */
    @Test
    public void banRedPackets() throws Exception {
        signIn("u1");
        GroupInfoActivity info = info();
        Switch ban = (Switch) viewWithText(info.getWindow().getDecorView(), "禁止抢红包");
        assertFalse(ban.isChecked());
        click(ban);
        waitFor(() -> string(R.string.success_set).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail("u1").getData().isGradAll());
        // reopened, the switch the owner taps shows the server's setting
        assertTrue(((Switch) viewWithText(info().getWindow().getDecorView(), "禁止抢红包")).isChecked());
    }

    /** G3: do-not-disturb turned on while the network fails goes back off and can be tapped again. */
    @Test
    public void failedDisturbUnlocksSwitch() throws Exception {
        signIn("u1");
        GroupInfoActivity info = info();
        assertFalse(info.swDisturb.isChecked());
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        click(info.swDisturb);
        waitFor(info.swDisturb::isEnabled);
        assertFalse(info.swDisturb.isChecked());
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
    }

    /** G3: the owner picks a new group picture in the album; it goes to the file store while the main thread stays free. */
    @Test
    public void newGroupAvatarLeavesMainThreadFree() throws Throwable {
        signIn("u1");
        shadowOf(TanApplication.getInstance()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        GroupInfoActivity info = info();
        click(info, R.id.iv_groupAvatar);
        SingleImagePreviewActivity preview = open(SingleImagePreviewActivity.class, shadowOf(info).getNextStartedActivity()).get();
        click(preview, R.id.iv_right);
        preview.getWindow().getDecorView().findViewById(R.id.album_action_btn).performClick();
        File file = new File(preview.getCacheDir(), "group.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(file.getPath()));
        assertFalse(mainThreadHeldByUpload(() -> {
            shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
            waitFor(() -> detail("u1").getData().getPic().startsWith("https://cdn.storage.example/"));
        }));
    }

    /** G3: the owner's 群管理 row opens the group's management screen. */
    @Test
    public void ownerOpensManagement() throws Exception {
        signIn("u1");
        GroupInfoActivity info = info();
        click((View) viewWithText(info.getWindow().getDecorView(), "群管理").getParent());
        assertEquals(GroupManageActivity.class.getName(), nextStarted(info));
    }

    /** G3: A lets each member grab 5 times in 10 s; the screen and the server show it. */
    @Test
    public void grabSettings() throws Exception {
        signIn("u1");
        GroupInfoActivity info = info();
        click(info, R.id.ll_setGrad);
        List<View> wheels = new ArrayList<>();
        collect(info.flSetGrad, wheels);
        ((WheelView) wheels.get(0)).setCurrentItem(2);
        ((WheelView) wheels.get(1)).setCurrentItem(2);
        info.flSetGrad.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "10秒内可抢5次".equals(info.tvSetGrad.getText().toString()));
        assertEquals(5, detail("u1").getData().getGradCount());
    }

    private static void collect(View v, List<View> wheels) {
        if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) {
            wheels.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels);
            }
        }
    }

    /** Opens the group's info screen as ChatActivity does, once its detail has loaded. */
    private GroupInfoActivity info() throws Exception {
        GroupInfoActivity info = open(GroupInfoActivity.class, new Intent(TanApplication.getInstance(), GroupInfoActivity.class)
                .putExtra("group_id", "100").putExtra("group_name", "拼拼群")).get();
        waitFor(info.swBanRedPacket::isClickable);
        return info;
    }

    /** The stored conversation of the group and one message in it, as the socket leaves them. */
    private static ChatDaoUtil seed(String alias) {
        MessageBeanRealm window = new MessageBeanRealm();
        window.setId(1L);
        window.setAccountId(alias);
        window.setPartnerId("100");
        window.setGroupId("100");
        window.setWindowId("100");
        window.setGroupName("拼拼群");
        ChatDaoUtil dao = new ChatDaoUtil();
        dao.insertOrUpdateMessage(window);
        ChatBeanRealm text = new ChatBeanRealm();
        text.setId(2L);
        text.setAccountId(alias);
        text.setPartnerId("100");
        text.setGroupId("100");
        text.setWindowId("100");
        text.setGroupName("拼拼群");
        text.setFrom("u3");
        text.setCode(1);
        text.setData("大家好");
        text.setMessageId("m1");
        text.setCreateTime("2026-12-01 10:00:00");
        dao.insertOrUpdateChat(text);
        return dao;
    }

    private static GroupDetailBean detail(String alias) {
        return ApiClient.create(ApiService.class).getGroupDetail(alias, UserInfoPrefs.getToken(), "100").toBlocking().single();
    }
}
