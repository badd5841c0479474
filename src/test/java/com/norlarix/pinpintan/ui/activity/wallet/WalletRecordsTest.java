/*
 * Drives the wallet screens under Robolectric with the intent extras each screen reads. A helper
 * logs user u2 in and creates a withdrawal of 20 through the API client, so that real records
 * exist before a screen opens. The tests then check the record list's type tabs and month filter,
 * the withdrawal progress page, the detail opened from a tapped record, and the recharge result
 * page. Data loads asynchronously, so every check on loaded text polls with waitFor rather than
 * asserting at once.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.views.YearMonthPicker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 钱包 W8 records by type and month, W9 record detail, W5 withdraw progress (after u2 withdraws 20), W3 recharge result. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest extends StandInTest {

    /** u2 withdraws 20 to the seeded card through the stand-in; returns the order number. */
    private String withdraw() throws Exception {
        // The alias and token must be stored first: createWithdraw is handed getToken(), and the
        // token comes from server.login for u2.
        UserInfoPrefs.setAlias("u2");
        UserInfoPrefs.setToken(server.login("u2"));
        // toBlocking().first() waits for the single response, so the order exists on the server
        // before any screen asks for it; the method returns its request number.
        return ApiClient.create(ApiService.class).createWithdraw("u2", UserInfoPrefs.getToken(), "20", "234567", "C-u2-1")
                .toBlocking().first().getData().getRequestNo();
    }

    /**
     * Builds an explicit intent without a Context, naming the component by the app package and the
     * activity's full class name.
     */
    private static Intent intent(Class<?> type) {
        return new Intent().setClassName("com.norlarix.pinpintan", type.getName());
    }

    /** What the record tab at {@code index} (0 充值, 1 提现, ...) shows. */
    private static List<String> rows(TransactionRecordActivity records, int index) {
        // This relies on the fragment manager listing the tab fragments in tab order. It returns
        // an empty list while the fragment at index is not created or has no view yet, so a
        // waitFor poll keeps trying instead of throwing; for example, index 1 with only one
        // fragment gives List.of().
        List<Fragment> tabs = records.getSupportFragmentManager().getFragments();
        return tabs.size() > index && tabs.get(index).getView() != null ? texts(tabs.get(index).getView()) : List.of();
    }

    /** W8: the withdrawal shows under its type tab in this month only. */
    @Test
    public void withdrawalListedByTypeAndMonth() throws Exception {
        withdraw();
        // The type extra 1 goes with the 提现 tab at index 1, which the checks below read.
        TransactionRecordActivity records = open(TransactionRecordActivity.class,
                intent(TransactionRecordActivity.class).putExtra("type", 1)).get();
        // The row shows the amount twice, as 20.00 and as ¥20.00, so both texts must appear before
        // the list counts as loaded.
        waitFor(() -> rows(records, 1).contains("20.00") && rows(records, 1).contains("¥20.00"));
        // The 充值 tab at index 0 must not list the withdrawal.
        assertFalse(rows(records, 0).contains("20.00"));
        // The tab strip's first child holds the tab views, and the second of them must be labelled
        // 提现 before it is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tab_record)).getChildAt(0);
        assertEquals("提现", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();

        // another month, as YearMonthPicker hands it on (its rey Dialog needs androidx.cardview, not on the class path)
        LiveEventBus.get("transaction_record_query_month", YearMonthPicker.YearMonth.class)
                .post(new YearMonthPicker.YearMonth("2020", "01"));
        // Waiting for the header to read 2020年01月 proves the activity took the posted month before
        // the list is checked.
        waitFor(() -> "2020年01月".equals(((TextView) records.findViewById(R.id.tv_right)).getText().toString()));
        // The withdrawal was made just now, so once January 2020 is queried its row must drop out
        // of the 提现 tab.
        waitFor(() -> !rows(records, 1).contains("20.00"));
    }

    /** W5: the progress page of the withdrawal, opened as WithdrawActivity opens it, shows the order. */
    @Test
    public void withdrawProgressShowsTheOrder() throws Exception {
        // withdraw() runs while the intent is built, so the orderSn extra names an order that
        // already exists.
        WithdrawResultActivity result = open(WithdrawResultActivity.class, intent(WithdrawResultActivity.class)
                .putExtra("transferAmount", "20").putExtra("orderSn", withdraw()).putExtra("type", 1)).get();
        View page = result.getWindow().getDecorView();
        // The card line only appears once the order has loaded, so the remaining texts are
        // asserted after it.
        waitFor(() -> texts(page).contains("工商银行 **** 0002"));
        assertTrue(texts(page).containsAll(List.of("￥20", "银行处理中", "0.00")));
    }

    /** W9: tapping the withdrawal in its tab opens its detail. */
    @Test
    public void recordDetailOfTappedRecord() throws Exception {
        withdraw();
        TransactionRecordActivity records = open(TransactionRecordActivity.class,
                intent(TransactionRecordActivity.class).putExtra("type", 1)).get();
        waitFor(() -> rows(records, 1).contains("20.00"));
        // Finds the amount text inside the first fragment's row; the click below goes to the view
        // two levels above it, which stands for tapping the row.
        View row = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_wallet_msg);
        ((View) row.getParent().getParent()).performClick();
        // Robolectric records started activities instead of launching them, so the test takes the
        // recorded intent and opens RecordDetailActivity with it itself.
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordDetailActivity shown = open(RecordDetailActivity.class, detail).get();
        // A withdrawal of 20 is shown in the detail as an outflow, -20.00.
        waitFor(() -> "-20.00".equals(((TextView) shown.findViewById(R.id.tv_amount)).getText().toString()));
        assertEquals("提现", ((TextView) shown.findViewById(R.id.tv_status)).getText().toString());
    }

    /** W3: a refused recharge confirmation, with the extras RechargeActivity puts on it, shows why. */
    @Test
    public void rechargeResultShowsTheRefusal() {
        RechargeResultActivity result = open(RechargeResultActivity.class, intent(RechargeResultActivity.class)
                .putExtra("status", 1).putExtra("type", "工商银行(0002)")
                .putExtra("transferAmount", "200.00").putExtra("content", "验证码错误")).get();
        // With status 1, the title is 充值失败： followed by the content extra.
        assertEquals("充值失败：验证码错误", ((TextView) result.findViewById(R.id.tv_recharge_status)).getText().toString());
        assertEquals("工商银行(0002)", ((TextView) result.findViewById(R.id.tv_pay_way)).getText().toString());
        assertEquals("200.00", ((TextView) result.findViewById(R.id.tv_recharge_amount)).getText().toString());
    }
}
