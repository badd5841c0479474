package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 聊天的周边页面 (C3 .. C13): each screen started with the extras its caller in ChatActivity (or the
 * conversation list) gives, against the backend stand-in, signed in as u1 (friends u2, u3; group "100").
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDbgTest extends StandInTest {

    @Test
    public void dbg() throws Exception {
        signIn();
        ChooseFriendCardActivity pick = open(ChooseFriendCardActivity.class, intent(ChooseFriendCardActivity.class)
                .putExtra("type", 1).putExtra("friendId", "u2")).get();
        for (int i = 0; i < 30; i++) { loop(100); Thread.sleep(50); }
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) pick.rvBookList.getChildAt(0);
        System.out.println("DBG children " + pick.rvBookList.getChildCount() + " " + pick.rvBookList.getChildAt(0) + " h=" + pick.rvBookList.getHeight() + " vis=" + pick.rvBookList.isShown());
        System.out.println("DBG count " + (rv == null ? -1 : rv.getAdapter() == null ? -2 : rv.getAdapter().getItemCount()) + " rvh=" + (rv==null?0:rv.getHeight()));
        System.out.println("DBG texts " + texts(pick.getWindow().getDecorView()));
    }
    // ---- helpers ----

    private void signIn() {
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        UserInfoPrefs.setNickName("小明");
        UserInfoPrefs.setLoginType(true);
        TanApplication.getInstance().initUserSession();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Taps the row or button that holds the view (the nearest parent that listens for taps). */
    private static void tap(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        loop(600);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void loop(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
