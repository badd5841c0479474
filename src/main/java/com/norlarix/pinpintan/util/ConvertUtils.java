/*
 * Small unit conversions: milliseconds into coarser DurationUnit values, and density-independent
 * pixels into pixels using the application context's display density.
 */
package com.norlarix.pinpintan.util;

import com.norlarix.pinpintan.application.TanApplication;

public class ConvertUtils {
    public static long convertTime(long time, DurationUnit durationUnit) {
        // Integer division truncates, e.g. 90000 ms as MIN gives 1; MSEC and MONTH fall to default
        // and return the input unchanged.
        switch (durationUnit) {
            case SEC:
                time = time / 1000;
                break;
            case MIN:
                time = time / (1000 * 60);
                break;
            case HOUR:
                time = time / (1000 * 60 * 60);
                break;
            case DAY:
                time = time / (1000 * 60 * 60 * 24);
                break;
            default:
        }
        return time;
    }

    public static int dpToPx(float dpValue) {
        final float scale = TanApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
