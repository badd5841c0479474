/*
 * Exercises group and one-to-one red packets, packet records, covers and the transfer confirmation
 * screen for user u1, who has a wallet balance of 500.00. Each test starts with signIn. It gets a
 * server token, writes it to UserInfoPrefs and to the token field, and rebuilds the app session.
 * Balance checks later reuse that field through getWalletAccount. Packets are sent either through
 * the screens and their pay dialog, or directly through createRedPacket. The expected balances are
 * then checked step by step. Waits on the HTTP dispatcher make sure data loaded over the network
 * is in place before any form is filled.
 */
package com.norlarix.pinpintan.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.ui.activity.chat.UnfinishedRedPickerActivity;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.norlarix.pinpintan.ui.fragment.chat.LuckRedPickerFragment;
import com.norlarix.pinpintan.ui.fragment.chat.OrdinaryRedPacketFragment;
import com.norlarix.pinpintan.ui.activity.wallet.RedPacketRecordActivity;
import com.norlarix.pinpintan.ui.activity.wallet.TransferPaidSuccessActivity;
import com.norlarix.pinpintan.views.PasswordText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 红包 jobs R2, R6, R3 and X4: u1 (verified, pay password 123456, 500.00) sends a packet to u2 from the 1:1 chat;
 * R1 leaving the lucky tab with its pay dialog open, an ordinary packet retried after a refusal; R5 one-key grab and overdue packets of group "100".
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest extends StandInTest {

    /**
     * Set only by signIn, so a test that reads a balance must call signIn first.
     */
    private String token;

    @Test
    public void packetToFriendIsPaidFromTheBalance() throws Exception {
        sendToFriend("8");
        // 500.00 − 8 = 492.00: the packet is charged to the balance in full.
        assertEquals("492.00", ApiClient.create(ApiService.class).getWalletAccount("u1", token).toBlocking().first()
                .getData().getBalance());
    }

    @Test
    public void recordsListTheSentPacket() throws Exception {
        sendToFriend("8");
        // Opens the records screen with type 1; the pager then moves to item 1, the page that
        // lists the packet u1 sent.
        RedPacketRecordActivity records = open(RedPacketRecordActivity.class, new Intent().putExtra("type", 1)).get();
        ViewPager pager = records.findViewById(R.id.vp_record);
        pager.setCurrentItem(1);
        // The sent packet appears with two decimals ("8.00元") and with its kind label.
        waitFor(() -> texts(records.getWindow().getDecorView()).containsAll(Arrays.asList("8.00元", "普通红包")));
    }

    @Test
    public void chosenCoverIsStored() throws Exception {
        SendRedPacketToFriendActivity send = friendScreen();
        click(send, R.id.cl_packet_image);
        Intent cover = shadowOf(send).getNextStartedActivity();
        assertEquals(RedPacketCoverActivity.class.getName(), cover.getComponent().getClassName());
        RedPacketCoverActivity covers = open(RedPacketCoverActivity.class, cover).get();
        ((ViewPager) covers.findViewById(R.id.viewPager)).setCurrentItem(3);
        click(covers, R.id.tv_right);
        assertEquals(string(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(covers.isFinishing());
        click(send, R.id.cl_packet_image);
        // The cover screen, opened again, is told the saved cover through the "type" extra.
        // getIntExtra falls back to 0, so 3 can only come from the stored choice.
        assertEquals(3, shadowOf(send).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void paidConfirmationShowsTheAmount() {
        TransferPaidSuccessActivity paid = open(TransferPaidSuccessActivity.class,
                new Intent().putExtra("transferAmount", "5.00")).get();
        // contains is used because the amount is shown inside a longer text.
        assertTrue(((TextView) paid.findViewById(R.id.tv_transfer_amount)).getText().toString().contains("5.00"));
        click(paid, R.id.tv_pay);
        assertEquals("转账完成待收款", ShadowToast.getTextOfLatestToast());
    }

    /** Leaving the group packet screen while the lucky tab's pay dialog is open closes the dialog, no crash. */
    @Test
    public void leavingWithThePayDialogOpenClosesIt() throws Exception {
        signIn();
        RedPacketSwitchBean tabs = new RedPacketSwitchBean();
        tabs.setOrders(Arrays.asList(0, 1, 2));
        // setup runs the screen through create, start and resume. The controller is kept so the
        // test can drive pause, stop and destroy itself.
        ActivityController<SendRedPacketActivity> send = Robolectric.buildActivity(SendRedPacketActivity.class,
                new Intent().putExtra("group_id", "100").putExtra("chat_bean", tabs)).setup();
        // No running HTTP calls means the screen's startup requests have finished, including the
        // balance that fills the pay dialog.
        waitFor(() -> ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        View lucky = null;
        for (Fragment f : send.get().getSupportFragmentManager().getFragments()) {
            // The loop keeps the last LuckRedPickerFragment's view. If there is none, lucky stays
            // null and the next line throws.
            lucky = f instanceof LuckRedPickerFragment ? f.getView() : lucky;
        }
        ((EditText) lucky.findViewById(R.id.et_red_picker_count)).setText("3");
        ((EditText) lucky.findViewById(R.id.et_total_amount)).setText("10");
        lucky.findViewById(R.id.btn_send_picker).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // finish is called first, and the main looper runs after both pause and destroy, so any
        // dialog dismissal posted by the screen actually runs before the check.
        send.get().finish();
        send.pause();
        ShadowLooper.idleMainLooper();
        send.stop().destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(pay.isShowing());
    }

    /** R1 ordinary tab: 3 × 200 is refused for the balance; retried on the same screen, 3 × 2 pays the 6.00 shown. */
    @Test
    public void refusedOrdinaryPacketRetriedPaysTheShownAmount() throws Exception {
        signIn();
        RedPacketSwitchBean tabs = new RedPacketSwitchBean();
        tabs.setOrders(Arrays.asList(0, 1, 2));
        SendRedPacketActivity send = open(SendRedPacketActivity.class,
                new Intent().putExtra("group_id", "100").putExtra("content", 3).putExtra("chat_bean", tabs)).get();
        waitFor(() -> ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        View ordinary = null;
        for (Fragment f : send.getSupportFragmentManager().getFragments()) {
            ordinary = f instanceof OrdinaryRedPacketFragment ? f.getView() : ordinary;
        }
        ((EditText) ordinary.findViewById(R.id.et_red_picker_count)).setText("3");
        ((EditText) ordinary.findViewById(R.id.et_total_amount)).setText("200");
        // 3 packets × 200 = 600, which is more than the 500.00 balance, so the server refuses it
        // once the password is entered.
        ordinary.findViewById(R.id.bt_send_picker).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((PasswordText) pay.findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is closed and the amount changed on the same screen, so the retry reuses the
        // fragment and its pay dialog.
        pay.findViewById(R.id.tv_pay_close).performClick();
        ((EditText) ordinary.findViewById(R.id.et_total_amount)).setText("2");
        ordinary.findViewById(R.id.bt_send_picker).performClick();
        // On this tab the total shown is count × single amount: 3 × 2 = 6, shown as ¥6.00. Only
        // the refused 600 attempt came before, and it was not charged.
        assertEquals("¥6.00", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        ((PasswordText) pay.findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        waitFor(send::isFinishing);
        // 500.00 − 6.00 = 494.00. Only the retry was paid.
        assertEquals("494.00", ApiClient.create(ApiService.class).getWalletAccount("u1", token).toBlocking().first()
                .getData().getBalance());
    }

    /** R5: u2's one-key grab of 4.00 takes a share of both 4.00 packets of group "100" and leaves the 6.00 one. */
    @Test
    public void oneKeyGrabTakesEveryPacketOfTheAmount() throws Exception {
        signIn();
        // Three packets of 2 shares each, with single amounts 2, 2 and 3, so their totals are 4, 4
        // and 6. u1 pays 14 and is left with 486.00.
        for (String single : new String[]{"2", "2", "3"}) {
            Map<String, Object> p = new HashMap<>();
            p.put("alias", "u1");
            p.put("token", token);
            p.put("packetType", 1);
            p.put("packetCount", 2);
            p.put("singleAmount", single);
            p.put("gp", "2");
            p.put("receivedId", "100");
            p.put("payPassword", PasswordEncoder.encode("123456"));
            p.put("payCode", 1);
            // Code 0 is the success reply; any other code stops the test before u2 signs in.
            assertEquals(0, ApiClient.create(ApiService.class).createRedPacket(p).toBlocking().first().getCode());
        }
        String u2 = server.login("u2");
        // u2's session is set up the same way signIn does it, and initUserSession runs last so it
        // reads u2's prefs.
        UserInfoPrefs.setAlias("u2");
        UserInfoPrefs.setToken(u2);
        UserInfoPrefs.setHaveAli(true);
        TanApplication.getInstance().initUserSession();
        UnfinishedRedPickerActivity unfinished = open(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", "100").putExtra("user_identity", 3)).get();
        // All three packets must be listed on the unfinished tab (tab 0) before the one-key grab
        // is tapped.
        waitFor(() -> listed(unfinished, 0) == 3);
        unfinished.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_one).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_price)).setText("4");
        amount.findViewById(R.id.btn_out).performClick();
        waitFor(() -> string(R.string.red_packet_grab_complete).equals(ShadowToast.getTextOfLatestToast()));
        // u2 starts at 200.00 and takes 2 + 2, giving 204.00.
        assertEquals("204.00", ApiClient.create(ApiService.class).getWalletAccount("u2", u2).toBlocking().first()
                .getData().getBalance());
        // Only the 6.00 packet is left unfinished.
        assertEquals(1, listed(unfinished, 0));

        // a day later every packet is overdue: u2's overdue tab shows the one not grabbed, u1 got 2 + 2 + 6 back
        server.ageRedPackets();
        UnfinishedRedPickerActivity later = open(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", "100").putExtra("user_identity", 3)).get();
        // After ageing, the packet no one grabbed moves to tab 1 and tab 0 is empty.
        waitFor(() -> listed(later, 1) == 1);
        assertEquals(0, listed(later, 0));
        // u1 gets back what was not grabbed: 2 + 2 from the two 4.00 packets and all 6 of the
        // other. 486 + 10 = 496.00.
        assertEquals("496.00", ApiClient.create(ApiService.class).getWalletAccount("u1", token).toBlocking().first()
                .getData().getBalance());
    }

    private static int listed(UnfinishedRedPickerActivity screen, int tab) {
        View list = screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_list);
        // rv_list's first child must be a RecyclerView. The count comes from the adapter, so it
        // does not depend on which rows are laid out.
        return ((RecyclerView) ((ViewGroup) list).getChildAt(0)).getAdapter().getItemCount();
    }

    private void signIn() {
        // The token comes first so that both the prefs and the balance checks use the same
        // session. initUserSession runs after all the prefs are written.
        token = server.login("u1");
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(token);
        // The open-account and pay-password flags let the send screens go straight to the pay
        // dialog.
        UserInfoPrefs.setOpenAccount(true);
        UserInfoPrefs.setHavePayPassword(true);
        TanApplication.getInstance().initUserSession();
    }

    /** u1's 1:1 chat with u2 opens the friend packet screen (as ChatActivity does), balance loaded. */
    private SendRedPacketToFriendActivity friendScreen() throws InterruptedException {
        signIn();
        SendRedPacketToFriendActivity send = open(SendRedPacketToFriendActivity.class,
                new Intent().putExtra("friendId", "u2")).get();
        // The friend screen is returned only after its startup calls, such as the balance, have
        // finished.
        waitFor(() -> ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        return send;
    }

    private void sendToFriend(String amount) throws InterruptedException {
        SendRedPacketToFriendActivity send = friendScreen();
        ((EditText) send.findViewById(R.id.et_packet_money)).setText(amount);
        // The click is inside the wait condition, so it is repeated at each check until a pay
        // dialog is showing; one early click could find the screen not ready.
        waitFor(() -> {
            click(send, R.id.btn_send_packet);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        ((PasswordText) pay.findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        waitFor(send::isFinishing);
    }
}
