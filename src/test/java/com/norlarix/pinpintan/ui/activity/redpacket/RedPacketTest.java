/*
 * Covers lucky and exclusive red packets in group "100", grabs by u1, u2 and u3, transfers to u2
 * that are taken or refused, and the screens' behaviour when the network fails. The as method
 * switches the signed-in user. It caches one server token per alias in tokens, writes the prefs
 * and rebuilds the session; balance and the direct API calls use the same cache. Messages reach
 * the screens in two ways: rowOnSocket runs the WebSocket service so stored frames are delivered,
 * and tapInChat writes a chat row straight into the local store. idle moves the main looper and
 * the HTTP threads forward together, and most steps rely on it. Network failures are made by
 * pointing ApiClient.SERVER_PROPERTY at port 1, then pointing it back at server.port().
 */
package com.norlarix.pinpintan.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.chat.ChooseMemberActivity;
import com.norlarix.pinpintan.ui.activity.chat.GrabRedPacketActivity;
import com.norlarix.pinpintan.ui.activity.chat.ReceiveTransferActivity;
import com.norlarix.pinpintan.ui.activity.chat.TransferActivity;
import com.norlarix.pinpintan.ui.activity.chat.UnfinishedRedPickerActivity;
import com.norlarix.pinpintan.ui.activity.wallet.TransferResultActivity;
import com.norlarix.pinpintan.ui.fragment.chat.ExclusiveRedPacketFragment;
import com.norlarix.pinpintan.ui.fragment.chat.LuckRedPickerFragment;
import com.norlarix.pinpintan.ui.fragment.chat.OrdinaryRedPacketFragment;
import com.norlarix.pinpintan.views.PasswordText;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 红包与转账 (R1 lucky + exclusive, R4, R5, X1, X2, X3): u1 (verified, pay password 123456, 500.00) sends in group
 * "100", u2 and u3 grab; u1 transfers to u2, who takes one transfer and refuses the next. A refused send is
 * retried on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends StandInTest {

    /**
     * Filled on first use by as; every later call for the same alias reuses that token, so each
     * user logs in only once per test.
     */
    private final Map<String, String> tokens = new HashMap<>();

    @Test
    public void luckyPacketIsSplitAmongTheGrabbers() throws Exception {
        as("u1");
        // R1 refusals: a wrong pay password, then a total above the balance (the server's message)
        ActivityController<SendRedPacketActivity> controller = sendLucky("3", "600");
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog shows the loaded balance, which shows the balance request finished before
        // the send.
        assertEquals("余额(500.00)", ((TextView) pay.findViewById(R.id.tv_pay_type)).getText().toString());
        enterPassword(pay, "000000");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong-password refusal, the same dialog takes the right password, and the
        // server then refuses for the balance.
        enterPassword(pay, "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        SendRedPacketActivity send = controller.get();
        assertFalse(send.isFinishing());
        pay.findViewById(R.id.tv_pay_close).performClick();
        // Lets the dialog close before the same tab is filled again.
        idle();

        // R1: retried on the same screen, 10 in 3 parts is what the dialog shows and what is paid
        View lucky = tab(controller, LuckRedPickerFragment.class);
        ((EditText) lucky.findViewById(R.id.et_total_amount)).setText("10");
        lucky.findViewById(R.id.btn_send_picker).performClick();
        // The lucky tab shows the typed total as it is ("¥10"), and the same dialog is reused.
        // This differs from the ordinary tab, which shows a count × amount total with two
        // decimals.
        assertEquals("¥10", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        enterPassword(pay, "123456");
        waitFor(send::isFinishing);
        // 500.00 − 10 = 490.00. Neither refused attempt was charged.
        assertEquals("490.00", balance("u1"));
        // u1's group chat: the new packet's bubble shows the sent word
        rowOnSocket("[红包]");
        // A group window uses the group id as both group_id and friendId.
        Intent group = new Intent().putExtra("group_id", "100").putExtra("friendId", "100");
        assertTrue(chatTexts(group).contains(string(R.string.app_red_chat_had_send)));

        // R5 + R4: u2 and u3 grab from the unfinished list and see the detail
        BigDecimal b = grab("u2", 1);
        assertEquals(new BigDecimal("200.00").add(b), new BigDecimal(balance("u2")));
        BigDecimal c = grab("u3", 2);
        assertEquals(c, new BigDecimal(balance("u3")));
        BigDecimal a = grab("u1", 3);
        // u1 grabs the last share of the own packet, and the three shares must add up to the 10.00
        // paid.
        assertEquals(new BigDecimal("10.00"), a.add(b).add(c));
        // u1's conversation list: the group's row keeps its name and reads the last grab notice (code 4); the chat
        // says who took whose packet
        assertTrue(rowOnSocket("小明领取了自己的红包").contains("拼拼群"));
        assertTrue(chatTexts(group).containsAll(Arrays.asList("小红领取了小明的红包", "李雷领取了小明的红包")));

        // a second grab by u2: nothing left to grab in the list, and the server refuses it
        as("u2");
        UnfinishedRedPickerActivity again = Robolectric.buildActivity(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", "100")).setup().get();
        idle();
        // After grabbing, u2's unfinished list is empty, even though u3 and u1 also grabbed.
        assertEquals(0, list(again.getSupportFragmentManager().getFragments().get(0).getView()).getAdapter().getItemCount());
        // A direct grab of the same packet shows that the server itself refuses a second grab, not
        // only the list.
        GrabRedPacketBean second = ApiClient.create(ApiService.class).grabRedPacket("u2", tokens.get("u2"), "",
                lastPacket(), 1, 0, 0, "100").toBlocking().first();
        assertEquals("你已领取过该红包", second.getMsg());
    }

    @Test
    public void exclusivePacketIsOnlyForItsMember() throws Exception {
        as("u1");
        ActivityController<SendRedPacketActivity> controller = openTabs();
        View exclusive = tab(controller, ExclusiveRedPacketFragment.class);
        // Choosing a member must start ChooseMemberActivity with type 1011. Its result then gives
        // the one member the packet is for.
        exclusive.findViewById(R.id.tv_choose_member).performClick();
        idle();
        Intent choose = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChooseMemberActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1011, choose.getIntExtra("type", 0));
        shadowOf(controller.get()).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("id", "u2").putExtra("friendRemark", "小红"));
        ((EditText) exclusive.findViewById(R.id.et_total_amount)).setText("5");
        exclusive.findViewById(R.id.bt_send_picker).performClick();
        enterPassword(ShadowDialog.getLatestDialog(), "123456");
        waitFor(controller.get()::isFinishing);
        // 500.00 − 5 = 495.00.
        assertEquals("495.00", balance("u1"));

        // R4: u3 taps the packet in the group chat; it is not u3's, the detail opens and does not call it expired
        String serial = ApiClient.create(ApiService.class).getRedPacketList("u1", tokens.get("u1"), 1, 0, 20, 1)
                .toBlocking().first().getData().getList().get(0).getRedId();
        as("u3");
        // u3 is not the member chosen for the packet; the message is written with code 3 and no
        // status, and then tapped.
        ChatActivity chat = tapInChat("u1", 3, serial, "5.00", null, new Intent().putExtra("group_id", "100").putExtra("friendId", "100"));
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        GrabRedPacketActivity detail = Robolectric.buildActivity(GrabRedPacketActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        List<String> shown = texts(detail.getWindow().getDecorView());
        // None of the single share has been taken yet, and the detail must not show the expired
        // text.
        assertTrue(shown.toString(), shown.contains("已领取0/1个，共5.00元") && !shown.contains("红包已过期"));
        // u2, the chosen member, is then the only grabber and gets all 5.00.
        assertEquals(new BigDecimal("5.00"), grab("u2", 1));
    }

    @Test
    public void transferIsTakenOrRefused() throws Exception {
        as("u1");
        // X1: 550 is refused for the balance; retried on the same screen, 5 to u2 is paid
        TransferActivity first = transferScreen();
        // 550 is more than 500.00; pay returns the dialog so its label can still be read after the
        // refusal.
        Dialog dialog = pay(first, "550");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("钱包余额(500.00)", ((TextView) dialog.findViewById(R.id.tv_pay_type)).getText().toString());
        dialog.findViewById(R.id.tv_pay_close).performClick();
        pay(first, "5");
        waitFor(first::isFinishing);
        // Only the 5 retry was charged: 495.00.
        assertEquals("495.00", balance("u1"));
        // taken (X2) from u2's chat: right after 收款 the bubble reads 转账完成 (here and stored) and its next tap
        // says 你已收款 (X3); the sender's tap shows the detail with his words
        as("u2");
        // The transfer is written as a code 6 message from u1 with status "已发送", into u2's window
        // with u1.
        ChatActivity chat = tapInChat("u1", 6, server.lastTransfer(), "5.00", "已发送", new Intent().putExtra("friendId", "u1"));
        // The chat starts the receive screen for a result, so the result has to be passed back by
        // hand below.
        Intent shows = shadowOf(chat).getNextStartedActivityForResult().intent;
        ReceiveTransferActivity take = Robolectric.buildActivity(ReceiveTransferActivity.class, shows).setup().get();
        waitFor(() -> take.findViewById(R.id.ll_receive).getVisibility() == View.VISIBLE);
        assertEquals("待确认收款", ((TextView) take.findViewById(R.id.tv_transfer_type)).getText().toString());
        take.findViewById(R.id.btn_receive).performClick();
        waitFor(take::isFinishing);
        // u2 starts at 200.00 and takes 5, giving 205.00.
        assertEquals("205.00", balance("u2"));
        // Robolectric does not return an activity result by itself; the receive screen's code and
        // intent are handed to the chat here.
        shadowOf(chat).receiveResult(shows, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        idle();
        View bubble = list(chat.findViewById(R.id.rv_chat)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("转账完成", ((TextView) bubble.findViewById(R.id.tv_status)).getText().toString());
        // The new status must also be stored, not only shown: the first stored row of u2's window
        // with u1 has to read "转账完成".
        assertEquals("转账完成", new ChatDaoUtil().queryChatByWindowId("u2", "u1").get(0).getStatus());
        bubble.findViewById(R.id.ll_message).performClick();
        shows = shadowOf(chat).getNextStartedActivity();
        assertEquals(TransferResultActivity.class.getName(), shows.getComponent().getClassName());
        TransferResultActivity result = Robolectric.buildActivity(TransferResultActivity.class, shows).setup().get();
        TextView status = result.findViewById(R.id.tv_transfer_status);
        // A second tap on a transfer already taken opens TransferResultActivity, which must say
        // the money was received.
        waitFor(() -> "你已收款".equals(status.getText().toString()));
        as("u1");
        // u1's copy of the message is from u1 in the window with u2. The sender's tap opens
        // ReceiveTransferActivity, and it must show "成功".
        chat = tapInChat("u1", 6, server.lastTransfer(), "5.00", "转账完成", new Intent().putExtra("friendId", "u2"));
        shows = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReceiveTransferActivity.class.getName(), shows.getComponent().getClassName());
        ReceiveTransferActivity detail = Robolectric.buildActivity(ReceiveTransferActivity.class, shows).setup().get();
        TextView type = detail.findViewById(R.id.tv_transfer_type);
        waitFor(() -> "成功".equals(type.getText().toString()));

        // X2: the next one is refused and goes back to u1
        as("u1");
        transfer("5");
        // A second transfer of 5 takes u1 from 495.00 to 490.00.
        assertEquals("490.00", balance("u1"));
        // u1's conversation list (contacts loaded as at a login) names the payee, not u1
        TanApplication.getInstance().autoLogin();
        waitFor(() -> TanApplication.getInstance().getMemberMap().containsKey("u2"));
        List<String> row = rowOnSocket("[转账]");
        assertTrue(row.toString(), row.contains("小红") && !row.contains("小明"));
        as("u2");
        ReceiveTransferActivity refuse = receive();
        refuse.findViewById(R.id.tv_transfer_return).performClick();
        waitFor(refuse::isFinishing);
        // A refusal finishes the screen with status "已拒收" in its result intent.
        assertEquals("已拒收", shadowOf(refuse).getResultIntent().getStringExtra("status"));
        // The refused 5 goes back to u1 (490 + 5 = 495.00), and u2 stays at 205.00.
        assertEquals("495.00", balance("u1"));
        assertEquals("205.00", balance("u2"));
        // u1's row and chat say who took and who returned the transfers, never the group-ban line
        as("u1");
        assertTrue(rowOnSocket("小红退回了小明的转账").contains("小红"));
        List<String> lines = chatTexts(new Intent().putExtra("friendId", "u2"));
        // The chat must show the line for the transfer that was taken and must not show the
        // group-ban tip.
        assertTrue(lines.toString(), lines.contains("小红收下了小明的转账") && !lines.contains(string(R.string.app_someone_forbid_group_tip)));
        // a transfer in group "100" (as ChooseMemberActivity opens it) is settled into the group's window
        TransferActivity inGroup = Robolectric.buildActivity(TransferActivity.class, new Intent()
                .putExtra("group_id", "100").putExtra("id", "u2").putExtra("nickName", "小红")).setup().get();
        idle();
        pay(inGroup, "5");
        waitFor(inGroup::isFinishing);
        as("u2");
        ReceiveTransferActivity groupTake = receive();
        groupTake.findViewById(R.id.btn_receive).performClick();
        waitFor(groupTake::isFinishing);
        as("u1");
        // The taken notice for the group transfer must land in the row that carries the group's
        // name.
        assertTrue(rowOnSocket("小红收下了小明的转账").contains("拼拼群"));
    }

    /** X2: the sender's open one-to-one chat shows the transfer taken and the line saying so as the frame arrives. */
    @Test
    public void openChatShowsTakenTransfer() throws Exception {
        as("u1");
        transfer("5");
        // The service is created and started before the chat opens, so frames arrive while the
        // chat is on screen; it is destroyed at the end.
        ServiceController<WebSocketClientService> socket = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0);
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friendId", "u2")).get();
        RecyclerView rows = list(chat.findViewById(R.id.rv_chat));
        // The chat has exactly one row, the transfer, before the payee acts.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // u2 confirms through the API with a new login, so no screen for u2 is involved and only
        // the frame changes u1's chat.
        ApiClient.create(ApiService.class).confirmTransfer("u2", server.login("u2"), server.lastTransfer(), "").toBlocking().single();
        waitFor(() -> texts(rows).contains("小红收下了小明的转账"));
        // The row already on screen must change its status when the frame arrives, without the
        // chat being opened again.
        assertEquals("转账完成", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText().toString());
        socket.destroy();
    }

    private void transfer(String amount) throws InterruptedException {
        TransferActivity transfer = transferScreen();
        pay(transfer, amount);
        waitFor(transfer::isFinishing);
    }

    /** The transfer screen to u2 as the 1:1 chat opens it, the balance loaded. */
    private TransferActivity transferScreen() throws InterruptedException {
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, new Intent()
                .putExtra("friendId", "u2").putExtra("nickName", "小红").putExtra("avatarUrl", "")).setup().get();
        // Two idle passes: the first lets the startup requests finish, and the second lets the
        // replies they posted reach the screen.
        idle();
        idle();
        return transfer;
    }

    /** Types the amount, taps transfer and enters the pay password; returns the pay dialog. */
    private static Dialog pay(TransferActivity transfer, String amount) {
        ((EditText) transfer.findViewById(R.id.et_amount)).setText(amount);
        transfer.findViewById(R.id.btn_transfer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        enterPassword(dialog, "123456");
        return dialog;
    }

    /**
     * The chat (extras as its callers give) holding one money message of {@code from} (code 3 red packet, 6
     * transfer) with that serial number and status, the message tapped.
     */
    private ChatActivity tapInChat(String from, int code, String serial, String amount, String status, Intent extras) throws InterruptedException {
        String window = extras.getStringExtra("friendId");
        ChatBeanRealm message = new ChatBeanRealm();
        // nanoTime gives each inserted message a distinct id, so insertOrUpdateChat adds a row and
        // does not overwrite an earlier one.
        message.setId(System.nanoTime());
        message.setAccountId(UserInfoPrefs.getAlias());
        message.setPartnerId(window);
        message.setWindowId(window);
        message.setGroupId(extras.getStringExtra("group_id"));
        message.setFrom(from);
        message.setCode(code);
        message.setSerialNumber(serial);
        message.setAmount(amount);
        message.setStatus(status);
        // The receiver is the signed-in user when the sender is the window's partner; otherwise it
        // is the window itself. For example, u2 viewing u1's transfer has window u1 and from u1,
        // so the receiver is u2. u3 in group "100" gets receiver "100".
        message.setToId(from.equals(window) ? UserInfoPrefs.getAlias() : window);
        // The message id is built from the serial, so the same serial always gives the same
        // message id.
        message.setMessageId("m" + serial);
        message.setCreateTime("2026-12-01 10:00:00");
        new ChatDaoUtil().insertOrUpdateChat(message);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtras(extras)).setup().get();
        RecyclerView rows = list(chat.findViewById(R.id.rv_chat));
        // Waiting for row 0 to be bound ensures the stored message was loaded before it is tapped.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message).performClick();
        idle();
        return chat;
    }

    /**
     * The signed-in user's app gets the frames the server kept for it; returns the texts of the conversation
     * list's row showing {@code preview}.
     */
    private List<String> rowOnSocket(String preview) throws InterruptedException {
        // The service must be running before MainActivity opens, so the stored frames reach the
        // conversation list.
        ServiceController<WebSocketClientService> socket = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0);
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        home.findViewById(R.id.rl_chat).performClick();
        // The row is found by its preview text, and row(...) then gives its texts, such as the
        // name beside the preview.
        waitFor(() -> viewWithText(home.getWindow().getDecorView(), preview) != null);
        List<String> row = texts(row(viewWithText(home.getWindow().getDecorView(), preview)));
        socket.destroy();
        return row;
    }

    /** The texts of every row of the signed-in user's chat opened with those extras. */
    private List<String> chatTexts(Intent extras) throws InterruptedException {
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)).get();
        RecyclerView rows = list(chat.findViewById(R.id.rv_chat));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper run, so its view holder is bound. A row
            // that is still unbound would make itemView throw.
            rows.scrollToPosition(i);
            idle();
            out.addAll(texts(rows.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    private ReceiveTransferActivity receive() throws InterruptedException {
        ReceiveTransferActivity receive = Robolectric.buildActivity(ReceiveTransferActivity.class, new Intent()
                .putExtra("serialNumber", server.lastTransfer())).setup().get();
        // ll_receive becoming visible shows the transfer details have loaded and the buttons can
        // be used.
        waitFor(() -> receive.findViewById(R.id.ll_receive).getVisibility() == View.VISIBLE);
        return receive;
    }

    /** R1: a send the network fails closes its loading dialog, on the lucky and on the ordinary tab. */
    @Test
    public void failedSendClosesLoading() throws Exception {
        as("u1");
        ActivityController<SendRedPacketActivity> controller = openTabs();
        for (Class<?> type : Arrays.asList(LuckRedPickerFragment.class, OrdinaryRedPacketFragment.class)) {
            View tab = tab(controller, type);
            ((EditText) tab.findViewById(R.id.et_red_picker_count)).setText("3");
            ((EditText) tab.findViewById(R.id.et_total_amount)).setText("10");
            tab.findViewById(type == LuckRedPickerFragment.class ? R.id.btn_send_picker : R.id.bt_send_picker).performClick();
            // The server is made unreachable only after the pay dialog is open, so the screen
            // loaded normally and only the send itself fails.
            System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
            enterPassword(ShadowDialog.getLatestDialog(), "123456");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // A failed send must close its loading dialog; a dialog still showing would keep the
            // wait from ending.
            waitFor(() -> !loading.isShowing());
            // The address is set back inside the loop, so the second tab also opens its pay dialog
            // from a reachable server.
            System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        }
    }

    /** X2: a 收款 the network fails says so and leaves both buttons usable for a retry. */
    @Test
    public void failedReceiveCanBeRetried() throws Exception {
        as("u1");
        transfer("5");
        as("u2");
        ReceiveTransferActivity take = receive();
        // The server becomes unreachable only after the receive screen has loaded, so only the 收款
        // call fails.
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        View receive = take.findViewById(R.id.btn_receive);
        receive.performClick();
        // Both receive and return must be enabled again, so a retry is possible.
        waitFor(() -> receive.isEnabled() && take.findViewById(R.id.tv_transfer_return).isEnabled());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
    }

    /** R1: no pay option came with the screen (its balance failed to load): a send on the lucky or the ordinary tab asks for one. */
    @Test
    public void sendWithNoPayOptionAsksForOne() throws Exception {
        as("u1");
        // The server is unreachable only while the screen opens, so its balance request fails and
        // no pay option is set. It is reachable again for the sends.
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        ActivityController<SendRedPacketActivity> controller = openTabs();
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        int toasts = 0;
        for (Class<?> type : Arrays.asList(LuckRedPickerFragment.class, OrdinaryRedPacketFragment.class)) {
            View tab = tab(controller, type);
            ((EditText) tab.findViewById(R.id.et_red_picker_count)).setText("3");
            ((EditText) tab.findViewById(R.id.et_total_amount)).setText("10");
            tab.findViewById(type == LuckRedPickerFragment.class ? R.id.btn_send_picker : R.id.bt_send_picker).performClick();
            idle();
            // Exactly one new toast per tab: count 1 after the lucky tab and 2 after the ordinary
            // tab.
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals(string(R.string.pl_choose_pay), ShadowToast.getTextOfLatestToast());
        }
        // Being asked for a pay option never closes the screen.
        assertFalse(controller.get().isFinishing());
    }

    /** X3: a transfer result the network fails to load says so. */
    @Test
    public void transferResultNetworkError() throws Exception {
        as("u1");
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        // The serial "T1" and amount "5" are never sent successfully, because the server is
        // unreachable before setup.
        TransferResultActivity result = Robolectric.buildActivity(TransferResultActivity.class,
                new Intent().putExtra("serialNumber", "T1").putExtra("transferAmount", "5")).setup().get();
        TextView status = result.findViewById(R.id.tv_transfer_status);
        waitFor(() -> "网络异常".equals(status.getText().toString()));
    }

    /** The red packet screen of group "100" with its three tabs, the lucky one filled in and sent. */
    private ActivityController<SendRedPacketActivity> sendLucky(String count, String total) throws InterruptedException {
        ActivityController<SendRedPacketActivity> controller = openTabs();
        View lucky = tab(controller, LuckRedPickerFragment.class);
        ((EditText) lucky.findViewById(R.id.et_red_picker_count)).setText(count);
        ((EditText) lucky.findViewById(R.id.et_total_amount)).setText(total);
        lucky.findViewById(R.id.btn_send_picker).performClick();
        return controller;
    }

    private ActivityController<SendRedPacketActivity> openTabs() throws InterruptedException {
        RedPacketSwitchBean tabs = new RedPacketSwitchBean();
        // Orders 0, 1 and 2 turn on all three tabs, with an empty remark.
        tabs.setOrders(Arrays.asList(0, 1, 2));
        tabs.setRemark("");
        ActivityController<SendRedPacketActivity> controller = Robolectric.buildActivity(SendRedPacketActivity.class,
                new Intent().putExtra("group_id", "100").putExtra("content", 3).putExtra("chat_bean", tabs)).setup();
        idle();
        return controller;
    }

    /**
     * Returns the view of the first fragment of that type, or null if there is none or it has no
     * view yet.
     */
    private static View tab(ActivityController<SendRedPacketActivity> controller, Class<?> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** {@code alias} grabs the packet from the group's unfinished list; the detail lists every grabber so far. */
    private BigDecimal grab(String alias, int grabbers) throws InterruptedException {
        as(alias);
        UnfinishedRedPickerActivity unfinished = Robolectric.buildActivity(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", "100")).setup().get();
        // Tab 0 of the unfinished screen holds the packets this user can still grab.
        RecyclerView rv = list(unfinished.getSupportFragmentManager().getFragments().get(0).getView());
        // The one packet sent must be listed before it can be tapped.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A fixed 800×1600 layout makes the RecyclerView bind row 0; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 1600);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row opens a dialog, and its iv_packet control does the grab.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_packet).performClick();
        waitFor(() -> shadowOf(unfinished).peekNextStartedActivity() != null);
        Intent detail = shadowOf(unfinished).getNextStartedActivity();
        assertEquals(GrabRedPacketActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the grab reply as a serializable extra. Its receiver count must
        // equal the number of users who have grabbed so far.
        GrabRedPacketBean bean = (GrabRedPacketBean) detail.getSerializableExtra("content");
        assertEquals(grabbers, bean.getData().getReceivers().size());
        GrabRedPacketActivity shown = Robolectric.buildActivity(GrabRedPacketActivity.class, detail).setup().get();
        // The share in the reply must be shown on the detail screen as well.
        assertTrue(texts(shown.getWindow().getDecorView()).contains(bean.getData().getReceivedAmount()));
        return new BigDecimal(bean.getData().getReceivedAmount());
    }

    private void as(String alias) {
        // computeIfAbsent logs in only the first time an alias is used; after that the cached
        // token is reused.
        tokens.computeIfAbsent(alias, server::login);
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(tokens.get(alias));
        // Sets the same flags as signIn in RedPacketJobsTest, plus the login type, so the pay
        // dialogs open.
        UserInfoPrefs.setLoginType(true);
        UserInfoPrefs.setOpenAccount(true);
        UserInfoPrefs.setHavePayPassword(true);
        // as after a login: the local store and the session caches
        TanApplication.getInstance().initUserSession();
    }

    private String balance(String alias) {
        // Uses the cached token, so the alias must already have been passed to as.
        return ApiClient.create(ApiService.class).getWalletAccount(alias, tokens.get(alias)).toBlocking().first()
                .getData().getBalance();
    }

    /** Serial number of u2's first received packet (from the records list, as R6 shows them). */
    private String lastPacket() {
        // Takes the first entry of u2's records list; in the lucky test this is the packet u2
        // grabbed.
        return ApiClient.create(ApiService.class).getRedPacketList("u2", tokens.get("u2"), 2, 0, 20, 1).toBlocking()
                .first().getData().getList().get(0).getRedId();
    }

    private static void enterPassword(Dialog dialog, String password) {
        // Checking first that the dialog is showing makes a missing or closed dialog fail here,
        // and not later as a timeout.
        assertTrue(dialog.isShowing());
        ((PasswordText) dialog.findViewById(R.id.pt_pay_password)).getEditText().setText(password);
    }

    /** Lets the looper and the network run until no request is left (the balance reply fills the pay options). */
    private static void idle() throws InterruptedException {
        // quiet counts rounds in a row with no running HTTP call. Any running call resets it to 0.
        int quiet = 0;
        // Stops after 5 quiet rounds or 100 rounds, whichever comes first. At 50 ms of sleep per
        // round, that is at most about 5 s of real time.
        for (int i = 0; i < 100 && quiet < 5; i++) {
            // Each round moves the main looper forward 100 ms of virtual time, so delayed posts
            // run, and then sleeps in real time so the HTTP threads can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            quiet = ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    private static RecyclerView list(View view) {
        // Depth-first: the view itself is checked first, then its children in order. The first
        // RecyclerView found is returned, or null if there is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
