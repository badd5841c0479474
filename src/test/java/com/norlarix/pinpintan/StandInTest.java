package com.norlarix.pinpintan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.application.TanApplication;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/**
 * Shared setup of the screen tests: the backend stand-in on a free port with the app pointed at it,
 * and small helpers to let the main looper and the network run, and to read what a screen shows.
 */
public abstract class StandInTest {

    protected StandInServer server;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // each test is a new app process: a fresh EventBus, whose main-thread poster is not left
        // waiting for a post of an earlier test (a closing chat's draft save) on a looper now gone
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = StandInServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // screens left open would keep their bus observers (static) into the next test
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on it), at most ~15 s,
     * and no request is still being answered: a screen that loads twice as it opens may redraw
     * when the later reply lands.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0, settled = 0; i < 300 && settled < 2; i++) {
            settled = condition.getAsBoolean() && !StandInServer.busy() ? settled + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the screen as the system does (created, started, resumed); it is closed after the test. */
    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Taps the view as a user does: the tap, then the time the screens' double-tap guards wait. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view as a user does, as {@link #click(Activity, int)}. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Signs the user in as the login screens leave it: alias, a fresh token, the session started. */
    protected void signIn(String alias) {
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
        UserInfoPrefs.setLoginType(true);
        TanApplication.getInstance().initUserSession();
    }

    /** Signs the user in under a nickname, as the login screens leave it. */
    protected void signIn(String alias, String nickName) {
        UserInfoPrefs.setNickName(nickName);
        signIn(alias);
    }

    /** The first text view under the root that shows the text, or null. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list row holding the view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The class name of the next activity the screen started, or null. */
    protected static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Runs the steps and tells whether the main thread was waiting in an upload while the file store
     * took a picture in (the stand-in logs each stored object as it takes it, before it answers).
     */
    protected static boolean mainThreadHeldByUpload(ThrowingRunnable steps) throws Throwable {
        Thread main = Looper.getMainLooper().getThread();
        AtomicBoolean held = new AtomicBoolean();
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                if (line.contains("PUT object") && Arrays.toString(main.getStackTrace()).contains("TransferHelper.executeSync")) {
                    held.set(true);
                }
                super.println(line);
            }
        });
        try {
            steps.run();
        } finally {
            System.setOut(out);
        }
        return held.get();
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
