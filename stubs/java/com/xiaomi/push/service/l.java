/** Stand-in for an obfuscated Xiaomi MiPush class, com.xiaomi.push.service.l (MiPush is not served); its real name is not known. */
package com.xiaomi.push.service;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether MiPush can deliver to an app.
 */
public final class l {

    /** Xiaomi's system push service, which delivers MiPush messages. */
    private static final String PUSH_SERVICE_PACKAGE = "com.xiaomi.xmsf";

    private l() {
    }

    /**
     * Push is available to the package when both it and Xiaomi's push service are installed.
     */
    public static boolean a_7(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            pm.getPackageInfo(PUSH_SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
