/*
 * Appends timestamped entries to log files on external storage, inside a folder named for the
 * date. writeLog echoes the content to logcat and returns early when storage is unavailable.
 * Otherwise it creates the folders and file as needed and appends the time of day, the content and
 * blank lines. prepareDir keeps the shared date and cleanup state. It is reached only from the
 * synchronized writeLog, which serializes that state and use of the shared time format. Errors are
 * printed and swallowed.
 */
package com.lf.tempcore.util;

import android.os.Environment;

import com.lf.tempcore.util.file.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class FileLogger {

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static String currentDateDir;
    private static long cleanInterval = 1000 * 60 * 60 * 6;//6小时清扫一次
    private static long lastCleanTime;

    public static void write(String content, String fileName) {
        writeLog(content, "/LF_debug/", fileName);
    }

    public static synchronized void writeLog(String content, String dirName, String fileName) {
        // Logger.info only writes to logcat, so this call cannot loop back here when Logger routes
        // debug or error output to FileLogger.
        Logger.info(content);
        File logDir = Environment.getExternalStorageDirectory();
        if (!FileUtils.isExternalStorageAvailable()) {
            return;
        }
        BufferedWriter writer = null;
        try {
            // 日志文件夹不存在就创建
            logDir = new File(logDir, dirName);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            logDir = prepareDir(logDir);

            // 创建当前日志
            File currentLogFile = new File(logDir, fileName);
            if (!currentLogFile.exists()) {
                currentLogFile.createNewFile();
            }

            // 在原文件内容基础上追加该条日志
            writer = new BufferedWriter(new FileWriter(currentLogFile, true));
            writer.append(timeFormat.format(Calendar.getInstance().getTime()));
            writer.append("\n\n");
            writer.write(content);
            writer.append("\n\n");

            writer.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File prepareDir(File dir) {
        SimpleDateFormat dateFormat;
        // The date folder name is recomputed only on the first call or after the interval, so
        // entries can keep landing in the previous date's folder for up to six hours after
        // midnight.
        if (StringUtils.isEmpty(currentDateDir) || (System.currentTimeMillis() - lastCleanTime) > cleanInterval) {
            lastCleanTime = System.currentTimeMillis();

            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            currentDateDir = dateFormat.format(Calendar.getInstance().getTime());

            File[] files;
            if ((files = dir.listFiles()).length > 3) {
                files = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return !"download".equals(filename);
                    }
                });
                Arrays.sort(files, new FileUtils.FileComparator());
                // Keeps the first four sorted entries and deletes the rest, so with six entries
                // indices 5 and 4 are removed. The "download" entry is never deleted, though it
                // counts toward the more-than-three threshold.
                for (int i = files.length - 1; i > 3; i--) {
                    FileUtils.deleteFile(files[i]);
                }
            }
        }

        File todayDir = new File(dir, currentDateDir);
        if (!todayDir.exists()) {
            todayDir.mkdirs();
        }
        return todayDir;
    }

}
