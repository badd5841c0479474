/** Stand-in for JPush's cn.jpush.android.api.JPushInterface (push is a remote service that cannot be reached here). */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The push client's entry points. No push server is reached: the registration id is made once
 * and kept in preferences, stopPush/resumePush remember whether messages may arrive (a stopped
 * client drops arriving notifications, see
 * {@link cn.jpush.android.service.JPushMessageReceiver}), and the notification calls have no
 * notifications of their own to act on.
 */
public class JPushInterface {

    /** Bundle key of a notification's title. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** Bundle key of a notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** Broadcast of a notification that arrived; extras: title and text. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Broadcast of a notification the user opened; extras: title and text. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Broadcast of a tap on a notification's action button. */
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";

    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers the client: makes its registration id on the first start. */
    public static void init(Context context) {
        // JPush's init also starts the push service and registers with its server; here it only
        // makes sure a local registration id exists.
        getRegistrationID(context);
    }

    public static void stopPush(Context context) {
        // JPush's stopPush stops the push service itself; here it only stores a flag that
        // JPushMessageReceiver checks.
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** True after stopPush until resumePush. */
    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** The stand-in posts no notifications, so none are left to clear. */
    public static void clearLocalNotifications(Context context) {
    }

    /** Launcher badges belong to the device maker's launcher, which is not here. */
    public static void setBadgeNumber(Context context, int num) {
    }

    /**
     * This install's registration id: made once (20 hex digits) and kept in preferences.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            // The id is random and made on the device, not issued by a push server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            if (debugMode) {
                android.util.Log.d("JPush", "registration id " + id);
            }
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
