/** Stand-in for HMS ML Kit's com.huawei.hms.ml.common.utils.SmartLog: the kit's logger, here android.util.Log. */
package com.huawei.hms.ml.common.utils;

import android.util.Log;

/**
 * Logs through android.util.Log.
 */
public final class SmartLog {

    private SmartLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
