/** Stand-in for the push SDK's app.push.base.util.log.Logger (a renamed MiPush internal, not served): logs through android.util.Log. */
package app.push.base.util.log;

import android.util.Log;

/**
 * The push SDK's log.
 */
public final class Logger {

    private static final String TAG = "PushSDK";

    private Logger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
