/*
 * Tests each wallet job on its own, opening its screen with the Intent its caller would build
 * rather than walking the whole flow. Each test logs in a seeded user through login, then clicks
 * and types, and polls with waitFor on toasts, view text, started activities or finishing. Some
 * tests change shared settings before acting. StandInServer.setPaymentsAccepted switches whether
 * bank steps succeed, and ApiClient.SERVER_PROPERTY redirects requests so that they fail. Lists
 * are laid out by hand with laidOut, because their rows are only created during layout.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.mlplugin.card.icr.cn.CaptureActivity;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.ui.activity.mine.GoVerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.views.PasswordText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** 钱包 jobs W2, W7, W11, W12 with the ID-card plugin (K1/K2) and W13, each as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends StandInTest {

    /**
     * Stores the alias and the token returned by server.login, so later requests run as that user.
     * bankCards calls this twice to switch users within one test.
     */
    private void login(String alias) throws Exception {
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
    }

    private static Intent intent(Class<?> type) {
        return new Intent().setClassName("com.norlarix.pinpintan", type.getName());
    }

    /** Lays a list out at phone size and returns it, so that its rows exist. */
    private static ViewGroup laidOut(View list) {
        // Exact measure specs of 1080 by 1920, followed by a layout pass, give the list room to
        // create its rows. Without this, texts() and getChildAt would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list;
    }

    /** Opens the recharge screen for 200.00, picks the second amount and u2's seeded card, and pays. */
    private RechargeActivity rechargeByCard() throws Exception {
        RechargeActivity recharge = open(RechargeActivity.class,
                intent(RechargeActivity.class).putExtra("amount", "200.00").putExtra("type", 1)).get();
        View amounts = recharge.findViewById(2131297142);
        // laidOut is called again on every poll so that rows arriving later are created. Four
        // children in the first row means the amount choices are present, and index 1 below is the
        // second of them.
        waitFor(() -> ((ViewGroup) laidOut(amounts).getChildAt(0)).getChildCount() == 4);
        ((ViewGroup) laidOut(amounts).getChildAt(0)).getChildAt(1).performClick();
        // Waits for u2's seeded card, whose shown text contains 0002, before the final click.
        waitFor(() -> texts(recharge.findViewById(2131297143)).stream().anyMatch(t -> t.contains("0002")));
        // Returns right after this click, so each caller waits for the outcome it expects.
        recharge.findViewById(2131296409).performClick();
        return recharge;
    }

    /** W2: a bank-card recharge of u2's seeded card; the stand-in leaves it unpaid and the screen says so. */
    @Test
    public void rechargeByCardShowsUnpaid() throws Exception {
        login("u2");
        RechargeActivity recharge = rechargeByCard();
        // Payments are not switched to accepted in this test, so the recharge ends with this
        // toast. The amount view still shows the 200.00 extra the screen was opened with.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200.00", ((TextView) recharge.findViewById(2131297377)).getText().toString());
    }

    /** W2: the bank takes the card recharge; a wrong SMS code is refused and the screen's progress dialog closes. */
    @Test
    public void rechargeWrongCodeClosesProgress() throws Exception {
        login("u2");
        // With payments accepted, the recharge goes on to issue an SMS code and shows the code
        // dialog.
        StandInServer.setPaymentsAccepted(true);
        RechargeActivity recharge = rechargeByCard();
        waitFor(() -> server.smsCode("13800000002") != null);
        // Picks a code that cannot match the issued one: if the issued code is 000000, 111111 is
        // typed, and otherwise 000000.
        String wrong = "000000".equals(server.smsCode("13800000002")) ? "111111" : "000000";
        ((PasswordText) ShadowDialog.getLatestDialog().findViewById(R.id.pt_pay_password)).getEditText().setText(wrong);
        // Filling the code submits it, so the latest dialog is now the progress dialog. It must be
        // showing here and closed once the refusal arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    /** W13: a verified user (u1) fills in the wallet form and gets a wallet account. */
    @Test
    public void createWalletAccount() throws Exception {
        login("u1");
        WalletCreateActivity create = open(WalletCreateActivity.class, intent(WalletCreateActivity.class)).get();
        ((TextView) create.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) create.findViewById(R.id.et_idcard)).setText("11010119900101123X");
        ((TextView) create.findViewById(R.id.et_phone)).setText("13800000001");
        create.findViewById(R.id.btn_submit).performClick();
        // The first submit has no profession and is refused with this toast synchronously, so no
        // wait is needed.
        assertEquals(string(2131820773), ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.tv_profession)).setText("工程师");
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this frame
        create.findViewById(R.id.btn_submit).performClick();
        // The empty default keeps the poll false until a wallet_id starting with W is stored in
        // the user_info prefs.
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0)
                .getString("wallet_id", "").startsWith("W"));
    }

    /** W13: a wallet request the network fails leaves the submit button usable for a retry. */
    @Test
    public void failedWalletCreateReenablesSubmit() throws Exception {
        login("u1");
        WalletCreateActivity create = open(WalletCreateActivity.class, intent(WalletCreateActivity.class)).get();
        ((TextView) create.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) create.findViewById(R.id.et_idcard)).setText("11010119900101123X");
        ((TextView) create.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) create.findViewById(R.id.tv_profession)).setText("工程师");
        // Set after the fields are filled, so only the submit request goes to port 1 on the local
        // host, where it fails.
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:1");
        View submit = create.findViewById(R.id.btn_submit);
        submit.performClick();
        // The button is disabled at once on click. The wait that follows then shows that the
        // failure enables it again.
        assertFalse(submit.isEnabled());
        waitFor(submit::isEnabled);
    }

    /** W7: u2's seeded card is listed; u1 adds a card: pay password, supported banks, the bank's SMS confirm. */
    @Test
    public void bankCards() throws Exception {
        login("u2");
        BankCardListActivity u2Cards = open(BankCardListActivity.class, intent(BankCardListActivity.class)).get();
        waitFor(() -> texts(laidOut(u2Cards.findViewById(R.id.rv_bank_list))).stream().anyMatch(t -> t.contains("0002")));

        // Switching to u1 and marking that a pay password exists makes the add-card control open
        // InputPasswordActivity.
        login("u1");
        UserInfoPrefs.setHavePayPassword(true);
        BankCardListActivity cards = open(BankCardListActivity.class, intent(BankCardListActivity.class)).get();
        cards.findViewById(R.id.tv_addBank).performClick();
        InputPasswordActivity check = open(InputPasswordActivity.class, shadowOf(cards).getNextStartedActivity()).get();
        ((PasswordText) check.findViewById(R.id.tv_pwd)).getEditText().setText("111111"); // W6: a wrong one is refused
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password clears the field and starts no activity.
        assertEquals("", ((PasswordText) check.findViewById(R.id.tv_pwd)).getEditText().getText().toString());
        assertNull(shadowOf(check).peekNextStartedActivity());
        ((PasswordText) check.findViewById(R.id.tv_pwd)).getEditText().setText("123456");
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        AddBankCardActivity add = open(AddBankCardActivity.class, shadowOf(check).getNextStartedActivity()).get();
        add.findViewById(R.id.tv_support_bank).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        SupportBankActivity banks = open(SupportBankActivity.class, shadowOf(add).getNextStartedActivity()).get();
        // contains on the list of row texts needs an exact row text, not a substring.
        assertTrue(texts(laidOut(banks.findViewById(R.id.rv_list))).contains("建设银行"));
        ((TextView) add.findViewById(R.id.et_card_no)).setText("6217000011112222");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13900000009");
        add.findViewById(R.id.btn_send_code).performClick();
        // The first send is refused while payments are not accepted. The same button is then
        // pressed again after they are.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.setPaymentsAccepted(true); // as if the bank took the binding
        add.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> string(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) add.findViewById(R.id.et_code)).setText(server.smsCode("13900000009"));
        add.findViewById(R.id.btn_confirm).performClick();
        waitFor(add::isFinishing);
        assertEquals(BankResultActivity.class.getName(), nextStarted(add));
        // The card list opened earlier is still alive and must refresh to show the new card. 2222
        // is the last four digits of 6217000011112222.
        waitFor(() -> texts(laidOut(cards.findViewById(R.id.rv_bank_list))).stream().anyMatch(t -> t.contains("2222")));
    }

    /** W11: a verified user (u1) opens the status page as MineFragment does; the server's answer fills it in. */
    @Test
    public void verifiedStatusOfVerifiedUser() throws Exception {
        login("u1");
        // Forcing the open-account flag to false means the true asserted below can only come from
        // the server's answer.
        UserInfoPrefs.setOpenAccount(false);
        VerifiedActivity status = open(VerifiedActivity.class, intent(VerifiedActivity.class)).get();
        TextView shown = status.findViewById(R.id.tv_verified_status);
        waitFor(() -> "王小明已认证".equals(shown.getText().toString()));
        // The ID is shown with its first four and last four characters kept and the middle ten
        // masked: 1101, ten asterisks, then 123X, making 18 characters.
        assertEquals("1101**********123X", ((TextView) status.findViewById(R.id.tv_id_card)).getText().toString());
        assertTrue(status.findViewById(R.id.cl_is_verified).isShown());
        assertTrue(UserInfoPrefs.isOpenAccount());
    }

    /**
     * W12 with K1/K2: the form's scan button opens the ID-card capture page; without a camera the user
     * goes back and the form hears it; a still image fails in the model stand-in. The typed name stays and
     * the button opens the page again.
     */
    @Test
    public void idCardScanComesBackToForm() throws Exception {
        login("u2");
        // Granting the permissions up front lets the scan button open the capture page directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraWriteReadPermissions);
        GoVerifiedActivity form = open(GoVerifiedActivity.class,
                intent(GoVerifiedActivity.class).putExtra("type", 1)).get();
        ((TextView) form.findViewById(2131296607)).setText("韩梅梅");
        form.findViewById(R.id.tv_identification).performClick();
        Intent toCapture = shadowOf(form).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toCapture.getComponent().getClassName());
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup();
        capture.get().onBackPressed();
        assertTrue(capture.get().isFinishing());
        // The cancel toast is only checked after the capture page is paused, stopped and
        // destroyed.
        capture.pause().stop().destroy();
        assertEquals(string(R.string.id_card_scan_canceled), ShadowToast.getTextOfLatestToast());

        // A blank 64 by 40 bitmap is passed with the form as the receiver, and recognition of it
        // fails.
        MLCnIcrCapture.getInstance().captureImage(Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888), form);
        waitFor(() -> string(R.string.id_card_scan_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("韩梅梅", ((TextView) form.findViewById(2131296607)).getText().toString());
        // The main looper is idled so the scan button takes the next click.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.tv_identification).performClick();
        Intent again = shadowOf(form).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), again.getComponent().getClassName());
        open(CaptureActivity.class, again); // closed after the test, which frees the capture again
    }
}
