/*
 * Static helpers for external storage state, recursive folder size and deletion, human-readable
 * sizes, and a name order for dated folders.
 */
package com.lf.tempcore.util.file;

import android.os.Environment;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件工具: storage state, sizes, deletion and the newest-first order of dated folders.
 */
public class FileUtils {

    /**
     * 外部存储是否可用 (mounted for reading and writing)
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * Size in bytes of a file, or of everything in a folder.
     *
     * @throws IllegalArgumentException when the file does not exist
     */
    public static long sizeOf(File file) {
        if (!exists(file)) {
            throw new IllegalArgumentException(file + " does not exist");
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot read, and that folder then counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小: bytes as B, KB, MB or GB with two decimals, e.g. 1536 -> "1.50KB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        // Starts at -1 because size is at least 1024 here, so the loop always divides at least
        // once.
        int unit = -1;
        // Stops at GB: 5242880 gives 5.00MB, and 2^40 bytes gives 1024.00GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Deletes a file or a folder with everything in it.
     *
     * @return whether it is gone
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored; if one remains, the final delete of the
                // non-empty folder returns false.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Orders folders named by date (yyyy-MM-dd) newest first.
     */
    public static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // A reversed name comparison; zero-padded yyyy-MM-dd names sort lexically in date
            // order, so the newest comes first.
            return b.getName().compareTo(a.getName());
        }
    }
}
