package com.norlarix.pinpintan.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.wallet.RedPacketRecordActivity;
import com.norlarix.pinpintan.ui.activity.wallet.TransferPaidSuccessActivity;
import com.norlarix.pinpintan.views.PasswordText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 红包 jobs R2, R6, R3 and X4: u1 (verified, pay password 123456, 500.00) sends a packet to u2 from the 1:1 chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest extends StandInTest {

    private String token;

    @Test
    public void packetToFriendIsPaidFromTheBalance() throws Exception {
        sendToFriend("8");
        assertEquals("492.00", ApiClient.create(ApiService.class).getWalletAccount("u1", token).toBlocking().first()
                .getData().getBalance());
    }

    @Test
    public void recordsListTheSentPacket() throws Exception {
        sendToFriend("8");
        RedPacketRecordActivity records = open(RedPacketRecordActivity.class, new Intent().putExtra("type", 1)).get();
        ViewPager pager = records.findViewById(R.id.vp_record);
        pager.setCurrentItem(1);
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("8.00元"));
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
        assertEquals(3, shadowOf(send).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void paidConfirmationShowsTheAmount() {
        TransferPaidSuccessActivity paid = open(TransferPaidSuccessActivity.class,
                new Intent().putExtra("transferAmount", "5.00")).get();
        assertTrue(((TextView) paid.findViewById(R.id.tv_transfer_amount)).getText().toString().contains("5.00"));
        click(paid, R.id.tv_pay);
        assertEquals("转账完成待收款", ShadowToast.getTextOfLatestToast());
    }

    /** u1's 1:1 chat with u2 opens the friend packet screen (as ChatActivity does), balance loaded. */
    private SendRedPacketToFriendActivity friendScreen() throws InterruptedException {
        token = server.login("u1");
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(token);
        UserInfoPrefs.setOpenAccount(true);
        UserInfoPrefs.setHavePayPassword(true);
        TanApplication.getInstance().initUserSession();
        SendRedPacketToFriendActivity send = open(SendRedPacketToFriendActivity.class,
                new Intent().putExtra("friendId", "u2")).get();
        waitFor(() -> ApiClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        return send;
    }

    private void sendToFriend(String amount) throws InterruptedException {
        SendRedPacketToFriendActivity send = friendScreen();
        ((EditText) send.findViewById(R.id.et_packet_money)).setText(amount);
        waitFor(() -> {
            click(send, R.id.btn_send_packet);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        ((PasswordText) pay.findViewById(R.id.pt_pay_password)).getEditText().setText("123456");
        waitFor(send::isFinishing);
    }
}
