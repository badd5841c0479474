/*
 * Appends each record's toString plus a newline to a file in the files directory. Ping and wakeup
 * records go to separate files.
 */
package app.push.config;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import app.push.base.util.log.Logger;

/**
 * Appends finished heartbeat records, one line each, to files in the app's files directory.
 */
public class RecordFiles {
    public static void savePingRecords(Context context, List<PingRecord> records) {
        append(context, "hb_ping_records", records);
    }

    public static void saveWakeupRecords(Context context, List<WakeupRecord> records) {
        append(context, "hb_wakeup_records", records);
    }

    private static void append(Context context, String name, List<?> records) {
        // Opening in append mode keeps earlier lines. The writer is closed even if a write fails.
        // An IOException is only logged, so callers never see it.
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), name), true)) {
            for (Object record : records) {
                writer.write(record + "\n");
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }
}
