/*
 * Gives subclasses a short toast shown through the application context, plus the current screen
 * width and height in pixels read from the display metrics.
 */
package com.lf.tempcore.tempActivity;

import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Activity 基类 with the same hooks as {@link TempBaseActivity}, adding a short toast and the
 * screen size.
 */
public abstract class TempActivity extends TempBaseActivity {

    /**
     * 显示提示信息 (Toast, 短时间); a null text shows nothing.
     */
    protected void showToast(String text) {
        if (text != null) {
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 屏幕宽度 (px)
     */
    protected float getScreenWidth() {
        // Display metrics follow the current orientation, so width and height swap when the screen
        // rotates; the int pixel counts are returned as float.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 屏幕高度 (px)
     */
    protected float getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
