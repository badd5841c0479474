/*
 * Computes once, at class load, the image cache path under the external storage root; only the
 * string is built and no directory is created.
 */
package com.lf.tempcore.storage;

import android.os.Environment;

public class StoragePaths {

    public static final String imageDir;

    static {
        String cacheDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/pinpintan/Cache";

        String dbDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/pinpintan/Cache/db/";

        String apkDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/pinpintan/Cache/apk/";

        // Ends with a slash so a file name can be appended directly.
        imageDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/pinpintan/Cache/img/";
    }

}
