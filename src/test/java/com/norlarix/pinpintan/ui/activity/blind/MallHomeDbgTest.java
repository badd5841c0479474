package com.norlarix.pinpintan.ui.activity.blind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.mine.ResellActivity;
import com.norlarix.pinpintan.ui.activity.wallet.PointsRecordActivity;
import com.norlarix.pinpintan.views.PasswordText;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 商城其余功能 (B2, B4, B7, B9 ...): 各界面以其真实调用方构造的 Intent 打开, 数据由后端替身给出。
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeDbgTest extends StandInTest {

    private static final String APP = "com.norlarix.pinpintan";

    @Test
    public void homeBoxOpensItsDetail() throws Exception {
        MainActivity main = open(MainActivity.class, null).get();
        RecyclerView boxes = findList(main.findViewById(R.id.rv_goods));
        try { waitFor(() -> texts(boxes).contains("潮玩盲盒")); } catch (AssertionError e) {
            System.out.println("DBG items=" + boxes.getAdapter().getItemCount() + " children=" + boxes.getChildCount() + " h=" + boxes.getHeight() + " shown=" + boxes.isShown() + " texts=" + texts(main.getWindow().getDecorView()));
            for (int i = 0; i < boxes.getChildCount(); i++) System.out.println("DBG child " + boxes.getChildAt(i) + " " + boxes.getChildAt(i).getHeight());
            throw e; }
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (texts(boxes.getChildAt(i)).contains("潮玩盲盒")) {
                boxes.getChildAt(i).performClick();
            }
        }
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !BlindActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals(3, next.getIntExtra("no", 0));
    }

    // ---- arrangement through the stand-in's own endpoints ----

    private void login(String alias) {
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
        UserInfoPrefs.setHavePayPassword(true);
        TanApplication.getInstance().initUserSession();
    }

    private static Intent intent(Class<?> type) {
        return new Intent().setClassName(APP, type.getName());
    }

    /** An order of the user from opening box 1 with the balance; its order number. */
    private String openBoxFor(String alias, String payPassword) {
        return field(call(alias, "/goods/order/create", "id=1&payCode=1&payPassword=" + payPassword), "orderSn");
    }

    /** The user opens a box and offers the prize for resale at 88. */
    private String resaleBy(String alias) {
        String sn = openBoxFor(alias, "234567");
        call(alias, "/user/order/turnSell", "orderSn=" + sn + "&money=88");
        return sn;
    }

    private final java.util.Map<String, String> tokens = new java.util.HashMap<>();

    private String call(String alias, String path, String params) {
        try {
            String token = tokens.computeIfAbsent(alias, a -> a.equals(UserInfoPrefs.getAlias()) ? UserInfoPrefs.getToken() : server.login(a));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("alias=" + alias + "&token=" + token + "&" + params).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
