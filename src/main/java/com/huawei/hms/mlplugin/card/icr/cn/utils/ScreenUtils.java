/*
 * Static pixel measures for the capture page: the display's real size, the visible area from
 * display metrics, the orientation, and dp-to-pixel conversion. The real size and the metrics size
 * can differ, so each caller picks the one matching what it draws.
 */
package com.huawei.hms.mlplugin.card.icr.cn.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Sizes of the screen the capture page runs on, in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * @return the full size of the display, system bars included
     */
    public static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // getRealSize counts system bar areas, so it can be larger than the metrics-based size
        // that getViewfinderSize returns.
        display.getRealSize(point);
        return point;
    }

    /**
     * @return the size of the screen the preview is fitted to
     */
    public static Point getScreenSize(Context context) {
        // Same value as getDisplaySize; the preview is fitted to the full real display.
        return getDisplaySize(context);
    }

    /**
     * @return the size the viewfinder overlay must have: the whole visible screen
     */
    public static Point getViewfinderSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Display metrics describe the area available to the app, which may leave out system bars.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
