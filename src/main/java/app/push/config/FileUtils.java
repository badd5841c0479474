/*
 * Returns a file's size in bytes from Os.stat. It returns 0 below API 21, when the file does not
 * exist, or when stat throws, and in that last case it logs the error.
 */
package app.push.config;

import android.os.Build;
import android.system.Os;

import java.io.File;

import app.push.base.util.log.Logger;

public class FileUtils {
    public static long getFileSize(String path) {
        long res = 0;
        // Os.stat is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                File oldFile = new File(path);
                if (oldFile.exists()) {
                    res = android.system.Os.stat(path).st_size;
                }
            } catch (Exception err) {
                Logger.error(err);
            }
        }
        return res;
    }
}
