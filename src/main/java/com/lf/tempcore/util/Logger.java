/*
 * Static logcat wrapper gated by enabled. The debug and error variants also append to debug.log or
 * error.log through FileLogger when writeToFile is set; the info variants only reach logcat.
 */
package com.lf.tempcore.util;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;
    public static boolean writeToFile = false;
    public static String tag = "LF_debug";

    public static void debug(String msg) {
        if (enabled) {
            // A null message is logged as the text "null"; the file copy reads the same, since
            // concatenating null yields "null".
            Log.d(tag, null == msg ? "null" : msg);
            if (writeToFile) {
                FileLogger.write(tag + "\n" + msg, "debug.log");
            }
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(tag, null == msg ? "null" : msg);
            if (writeToFile) {
                FileLogger.write(tag + "\n" + msg, "error.log");
            }
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(tag, null == msg ? "null" : msg);
        }
    }

    public static void errorWithTag(String tt, String msg) {
        if (enabled) {
            Log.e(tt, null == msg ? "null" : msg);
            if (writeToFile) {
                FileLogger.write(tt + "\n" + msg, "error.log");
            }
        }
    }

    public static void infoWithTag(String tt, String msg) {
        if (enabled) {
            Log.i(tt, null == msg ? "null" : msg);
        }
    }
}
