/*
 * Keeps ping and wakeup records in two in-memory lists behind one lazily created instance. Every
 * method is synchronized on it, so calls from different threads never interleave. Lookups return
 * the stored object itself, so changing its fields changes the store directly. Update adds a
 * record only if that very object is not held yet.
 */
package app.push.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current heartbeat records in memory ("pingpong" and "wakeup" tables).
 */
public class RecordStore {
    private static RecordStore instance;
    private final List<PingRecord> pingRecords = new ArrayList<>();
    private final List<WakeupRecord> wakeupRecords = new ArrayList<>();

    public static synchronized RecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecordStore();
        }
        return instance;
    }

    /**
     * Linear scan that returns the first match on key, type and interval, or null. Stored keys
     * must be non-null because equals is called on them.
     */
    public synchronized PingRecord getPingRecord(String key, RecordType type, long interval) {
        for (PingRecord r : pingRecords) {
            if (r.key.equals(key) && r.type == type && r.interval == interval) {
                return r;
            }
        }
        return null;
    }

    public synchronized WakeupRecord getWakeupRecord(String key, RecordType type, long interval, boolean isEmptyState, String state) {
        for (WakeupRecord r : wakeupRecords) {
            // State must match by equals on the stored value, so stored states must be non-null,
            // and isEmptyState must match as well.
            if (r.key.equals(key) && r.type == type && r.interval == interval && r.isEmptyState == isEmptyState && r.state.equals(state)) {
                return r;
            }
        }
        return null;
    }

    /** Stores the record unless it is stored already. */
    public synchronized void updatePingRecord(PingRecord record) {
        // PingRecord keeps Object's equals, so contains tests identity: a new record with the same
        // fields is added as a second entry.
        if (!pingRecords.contains(record)) {
            pingRecords.add(record);
        }
    }

    public synchronized void updateWakeupRecord(WakeupRecord record) {
        if (!wakeupRecords.contains(record)) {
            wakeupRecords.add(record);
        }
    }

    public synchronized List<PingRecord> getPingRecords(String key) {
        List<PingRecord> list = new ArrayList<>();
        for (PingRecord r : pingRecords) {
            if (r.key.equals(key)) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized List<WakeupRecord> getWakeupRecords(String key) {
        List<WakeupRecord> list = new ArrayList<>();
        for (WakeupRecord r : wakeupRecords) {
            if (r.key.equals(key)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Deletes the records of the connection from the table ("pingpong" or "wakeup"). */
    public synchronized void deleteRecords(String table, String key) {
        if ("pingpong".equals(table)) {
            // Removes every record whose key equals the given key. A table name other than
            // pingpong or wakeup leaves both lists unchanged.
            pingRecords.removeAll(getPingRecords(key));
        } else if ("wakeup".equals(table)) {
            wakeupRecords.removeAll(getWakeupRecords(key));
        }
    }
}
