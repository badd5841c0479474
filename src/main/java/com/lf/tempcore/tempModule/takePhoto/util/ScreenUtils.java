package com.lf.tempcore.tempModule.takePhoto.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸（像素），取系统的显示参数，不需要 Context。
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
