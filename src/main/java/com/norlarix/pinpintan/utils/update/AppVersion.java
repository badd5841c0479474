/*
 * Reads the installed package's version code from PackageManager, or returns 0 when the app's own
 * package info cannot be found.
 */
package com.norlarix.pinpintan.utils.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 当前安装版本 The version of the installed app, compared with the server's current version.
 */
public class AppVersion {

    /**
     * 获取当前版本号 versionCode; 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read and cast to int, which keeps only its low
            // 32 bits; older releases only have the int versionCode field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
