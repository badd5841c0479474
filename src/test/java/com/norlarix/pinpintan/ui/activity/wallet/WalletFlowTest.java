/*
 * Runs one user through the wallet path as a single test: the wallet screen, verification, setting
 * a pay password and a withdrawal. Each screen is opened from the Intent the previous screen
 * started, so the test follows the app's own routing. Later steps depend on state set by earlier
 * ones, both in UserInfoPrefs and on the inherited server, so the order cannot change. The server
 * answers asynchronously, so every check of a result polls with waitFor.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.ui.activity.mine.GoVerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.views.PasswordText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 钱包 (W1, W4, W11, W12, W14): a seeded user who is not verified yet (u2, 200.00) goes through
 * verification, sets a pay password with the SMS code and withdraws to the seeded card.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest extends StandInTest {

    @Test
    public void verifySetPayPasswordAndWithdraw() throws Exception {
        // Marking u2 as not verified and without a pay password is what sends the first withdraw
        // click to VerifiedActivity instead of the withdraw screen.
        UserInfoPrefs.setAlias("u2");
        UserInfoPrefs.setToken(server.login("u2"));
        UserInfoPrefs.setOpenAccount(false);
        UserInfoPrefs.setHavePayPassword(false);

        // W1: the wallet shows the seeded balance; withdrawing sends the unverified user to W11.
        WalletActivity wallet = walletWithBalance("200.00");
        wallet.findViewById(R.id.btn_withdraw).performClick();
        Intent toVerified = shadowOf(wallet).getNextStartedActivity();
        assertEquals(VerifiedActivity.class.getName(), toVerified.getComponent().getClassName());
        VerifiedActivity verified = open(VerifiedActivity.class, toVerified).get();
        verified.findViewById(R.id.btn_go_verified).performClick();

        // W12: an ID number of the wrong length is refused, the right one accepted.
        GoVerifiedActivity form = open(GoVerifiedActivity.class,
                shadowOf(verified).getNextStartedActivity()).get();
        // The ID number here has 14 characters and is refused. The 18-character one typed below is
        // accepted, while the name and phone fields keep their values.
        type(form, 2131296607, "韩梅梅");
        type(form, 2131296604, "11010119900101");
        type(form, 2131296609, "13800000002");
        form.findViewById(2131296395).performClick();
        waitFor(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the open-account flag false, so the true checked below can only
        // come from the accepted ID.
        assertFalse(UserInfoPrefs.isOpenAccount());
        type(form, 2131296604, "110101199001011234");
        form.findViewById(2131296395).performClick();
        // The form finishing is the sign that the server accepted the ID. Only after that are the
        // prefs read.
        waitFor(form::isFinishing);
        assertTrue(UserInfoPrefs.isOpenAccount());
        assertEquals("韩梅梅", UserInfoPrefs.getRealName());

        // W14: without a pay password the form sends the user on to set one, with the SMS code.
        Intent toPay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayPasswordActivity.class.getName(), toPay.getComponent().getClassName());
        PayPasswordActivity pay = open(PayPasswordActivity.class, toPay).get();
        pay.findViewById(R.id.btn_send_code).performClick();
        // The code is read back from the server once it has been issued for this phone, so the
        // test never needs to know its value.
        waitFor(() -> server.smsCode("13800000002") != null);
        type(pay, R.id.et_code, server.smsCode("13800000002"));
        type(pay, R.id.et_new_pwd, "654321");
        type(pay, R.id.et_confirm_pwd, "654321");
        pay.findViewById(R.id.btn_confirm).performClick();
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // W4: a wrong pay password is refused; the right one withdraws 20 to the seeded card.
        wallet = walletWithBalance("200.00");
        wallet.findViewById(R.id.btn_withdraw).performClick();
        Intent toWithdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), toWithdraw.getComponent().getClassName());
        WithdrawActivity withdraw = open(WithdrawActivity.class, toWithdraw).get();
        waitFor(() -> texts(withdraw.findViewById(R.id.rv_bank_list)).stream().anyMatch(t -> t.contains("0002")));
        type(withdraw, R.id.et_amount, "20");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        // 123456 differs from the 654321 set above, so this attempt must be refused.
        enterPassword("123456");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button is enabled again, which is what allows the second attempt
        // below.
        assertTrue(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        enterPassword("654321");
        waitFor(withdraw::isFinishing);
        Intent result = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("20", result.getStringExtra("transferAmount"));

        // 200.00 minus the 20 withdrawn gives 180.00. Waiting for a reopened wallet to show
        // exactly that text checks that the withdrawal reached the balance.
        walletWithBalance("180.00");
    }

    /**
     * Opens WalletActivity with the type extra set to 1 and an explicit component. It then polls
     * until tv_balance equals the given text exactly, so the caller must use the screen's
     * two-decimal form, for example "200.00" rather than "200".
     */
    private WalletActivity walletWithBalance(String balance) throws InterruptedException {
        Intent intent = new Intent().putExtra("type", 1);
        WalletActivity wallet = open(WalletActivity.class,
                intent.setClassName("com.norlarix.pinpintan", WalletActivity.class.getName())).get();
        TextView shown = wallet.findViewById(R.id.tv_balance);
        waitFor(() -> balance.equals(shown.getText().toString()));
        return wallet;
    }

    private static void enterPassword(String password) {
        // Uses the most recent dialog, which is the password dialog the preceding click opened.
        // The assertion fails fast if no dialog is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((PasswordText) dialog.findViewById(R.id.pt_pay_password)).getEditText().setText(password);
    }

    /**
     * The id must name an EditText, or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
