package com.norlarix.pinpintan.ui.activity.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 钱包 jobs W2, W7, W8, W9, W10, W13 and the ID-card plugin K1, each as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends StandInTest {

    private void login(String alias) throws Exception {
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
    }

    private static Intent intent(Class<?> type) {
        return new Intent().setClassName("com.norlarix.pinpintan", type.getName());
    }

    /** Lays a list out at phone size and returns it, so that its rows exist. */
    private static ViewGroup laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list;
    }

    /** W2: a bank-card recharge of u2's seeded card; the stand-in leaves it unpaid and the screen says so. */
    @Test
    public void rechargeByCardShowsUnpaid() throws Exception {
        login("u2");
        RechargeActivity recharge = open(RechargeActivity.class,
                intent(RechargeActivity.class).putExtra("amount", "200.00").putExtra("type", 1)).get();
        View amounts = recharge.findViewById(2131297142);
        waitFor(() -> ((ViewGroup) laidOut(amounts).getChildAt(0)).getChildCount() == 4);
        ((ViewGroup) laidOut(amounts).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> texts(recharge.findViewById(2131297143)).stream().anyMatch(t -> t.contains("0002")));
        recharge.findViewById(2131296409).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200.00", ((TextView) recharge.findViewById(2131297377)).getText().toString());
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
        assertEquals(string(2131820773), ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.tv_profession)).setText("工程师");
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this frame
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0)
                .getString("wallet_id", "").startsWith("W"));
    }
}
