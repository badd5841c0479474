/*
 * Puts the app into a logged-in state the way a login does. It then sends the JPush
 * opened-notification broadcast through the application, so the manifest's receiver handles it,
 * and checks the activity that the receiver starts along with its extras. Finally it opens
 * MainActivity with that intent to check the screen accepts it.
 */
package com.norlarix.pinpintan.JPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送 (P1): the opened-notification broadcast through the manifest's receiver (the push switch
 * is driven from the login screen in LoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInTest {

    /** P1: with push on and logged in, opening a notification brings MainActivity up with the notice. */
    @Test
    public void openedNotificationStartsMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The token comes from StandInServer.login, so the session started below carries a token
        // the server issued.
        UserInfoPrefs.setAlias("u1");
        UserInfoPrefs.setToken(server.login("u1"));
        UserInfoPrefs.setLoginType(true);
        // initUserSession runs after the prefs it uses are set.
        TanApplication.getInstance().initUserSession();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新消息")
                .putExtra(JPushInterface.EXTRA_ALERT, "你好"));
        // Broadcast delivery is queued on the main looper; idling runs the receiver before the
        // started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("新消息", opened.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        assertEquals("你好", opened.getStringExtra(JPushInterface.EXTRA_ALERT));
        // Opening the screen with the received intent must leave it running rather than finishing
        // at once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, opened).setup().get().isFinishing());
    }
}
