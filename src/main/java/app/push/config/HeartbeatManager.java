/*
 * Records heartbeat ping results and wakeups for the current connection and picks the heartbeat
 * interval. triggerWakeup and recordPing both return early unless the network, the collect switch
 * and the China region allow it, the manager is not stopped and connectionKey is set. Each keeps
 * one cached record, reloads it from RecordStore when key, type or sessionStart (and, for wakeups,
 * the screen and charging state) no longer match, or creates one. Each then writes the record back
 * or rolls it out to files. getHeartbeatInterval sets sessionStart, which keys every later record,
 * so records made before it runs use -1.
 */
package app.push.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.push.service.RegionManager;
import com.xiaomi.push.service.SettingsManager;
import com.xiaomi.push.service.receivers.BatteryReceiver;

import java.util.List;

public abstract class HeartbeatManager implements HeartbeatListener, WakeupListener, IntervalProvider {
    public Context context;
    /**
     * Once true, both recording paths return without touching records; volatile so a write from
     * any thread is seen by the next call.
     */
    public volatile boolean stopped = false;
    public boolean supported;

    public SharedPreferences prefs;
    public PingRecord pingRecord;
    public WakeupRecord wakeupRecord;
    /**
     * Empty means nothing is recorded; an "M-" prefix makes isMobileNetworkDisabled apply the
     * mobile-network setting.
     */
    public String connectionKey = "";
    /**
     * Holds the interval last read by getHeartbeatInterval (-1 before that) and is stored as each
     * record's interval, so changing it starts new records.
     */
    public long sessionStart = -1;

    public HeartbeatManager(Context context) {
        this.context = context;
        supported = NetworkUtils.isNetworkConnected(context);
        // Private preferences that hold the next-heartbeat deadline and the per-key interval read
        // back below.
        prefs = this.context.getSharedPreferences("hb_record", Context.MODE_PRIVATE);
    }
    public abstract long getBaseInterval();

    @Override
    public void triggerWakeup() {
        if (!isHeartbeatEnabled()) {
            return;
        }
        if (stopped) return;
        if (TextUtils.isEmpty(connectionKey)) return;

        // The state concatenates flags: screen on and charging gives "screen_onCharging", neither
        // gives "", which also sets isEmptyState.
        String state = ScreenUtils.isScreenOn(context) ? "screen_on":"";
        state += BatteryReceiver.isCharging ? "Charging":"";

        if (wakeupRecord == null || !isSameWakeupRecord(state)) {
            // The store lookup uses the same fields isSameWakeupRecord compares, so a match picks
            // up the counts already saved for this state.
            wakeupRecord = RecordStore.getInstance(context).getWakeupRecord(connectionKey, RecordType.HEARTBEAT, sessionStart, TextUtils.isEmpty(state), state);
        }

        // A new record starts with count 1 and nothing accumulated, so the first wakeup counts
        // without adding an interval.
        if (wakeupRecord == null) {
            wakeupRecord = new WakeupRecord();
            wakeupRecord.key = connectionKey;
            wakeupRecord.type = RecordType.HEARTBEAT;
            wakeupRecord.interval = sessionStart;
            wakeupRecord.lastTime = System.currentTimeMillis();
            wakeupRecord.accumulated = 0;
            wakeupRecord.isEmptyState = TextUtils.isEmpty(state);
            wakeupRecord.count = 1;
            wakeupRecord.state = state;
        } else {
            // Each later wakeup adds the record's interval: with interval 300000, three more
            // wakeups add 900000.
            wakeupRecord.accumulated += wakeupRecord.interval;
            wakeupRecord.count += 1;
        }
        persistWakeupRecord();
    }

    private boolean isSameWakeupRecord(String state) {
        if (wakeupRecord == null) {
            return false;
        }
        return wakeupRecord.key.equals(connectionKey)
                && wakeupRecord.type == RecordType.HEARTBEAT
                && wakeupRecord.interval == sessionStart
                && wakeupRecord.isEmptyState == TextUtils.isEmpty(state)
                && wakeupRecord.state.equals(state);
    }

    private boolean isSamePingRecord() {
        if (pingRecord == null) {
            return false;
        }
        return pingRecord.key.equals(connectionKey)
                && pingRecord.type == RecordType.HEARTBEAT
                && pingRecord.interval == sessionStart;
    }

    /**
     * Stores an absolute deadline, e.g. 60 seconds gives now + 60000 ms; getHeartbeatInterval
     * treats a past deadline as expired when the intelligent switch is off.
     */
    public void setNextHeartbeatDelay(int seconds) {
        long nextTime = System.currentTimeMillis() + seconds * 1000;
        prefs.edit().putLong(PrefKeys.getNextTimeKey(), nextTime).apply();
    }

    @Override
    public void recordPing(boolean success, long rtt) {
        if (!isHeartbeatEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(connectionKey)) {
            return;
        }
        if (stopped) return;

        if (pingRecord == null || !isSamePingRecord()) {
            pingRecord = RecordStore.getInstance(context).getPingRecord(connectionKey, RecordType.HEARTBEAT, sessionStart);
        }

        if (pingRecord == null) {
            pingRecord = new PingRecord();
            pingRecord.key = connectionKey;
            pingRecord.type = RecordType.HEARTBEAT;
            pingRecord.interval = sessionStart;
            pingRecord.lastTime = System.currentTimeMillis();
            pingRecord.accumulated = 0L;
            // Only the first ping sets the round-trip value; later pings just bump the success or
            // failure count.
            pingRecord.successCount = success ? 1 : 0;
            pingRecord.failureCount = success ? 0 : 1;
            pingRecord.value = rtt;
        } else {
            // Each further ping adds the current sessionStart interval to the running total.
            pingRecord.accumulated += (int) sessionStart;
            if (success) {
                pingRecord.successCount += 1;
            } else {
                pingRecord.failureCount += 1;
            }
        }
        persistPingRecord();
    }

    // Records older than three days are flushed to file and the stored batch is cleared
    private void persistPingRecord() {
        if (pingRecord != null) {
            long now = System.currentTimeMillis();
            // The value 259200000 ms is three days: positive diff means the window is still open
            // and the record is updated in place.
            long diff = pingRecord.lastTime + 259200000L - now;
            if (diff > 0) {
                RecordStore.getInstance(context).updatePingRecord(pingRecord);
            } else {
                List<PingRecord> list = RecordStore.getInstance(context).getPingRecords(pingRecord.key);
                RecordFiles.savePingRecords(context, list);
                RecordStore.getInstance(context).deleteRecords("pingpong", connectionKey);
                // Reset keeps key, type and interval, so the cached record still matches and opens
                // a new three-day window from now.
                resetPingRecord();
            }
        }
    }

    /**
     * Expects wakeupRecord to be non-null, which triggerWakeup ensures before calling; unlike the
     * ping path, the current record is appended to the stored list before the list is written to
     * file.
     */
    private void persistWakeupRecord() {
        long currentTime = System.currentTimeMillis();
        long remaining = (wakeupRecord.lastTime + 259200000L) - currentTime;
        if (remaining > 0) {
            RecordStore.getInstance(context).updateWakeupRecord(wakeupRecord);
        } else {
            List<WakeupRecord> list = RecordStore.getInstance(context).getWakeupRecords(wakeupRecord.key);
            list.add(wakeupRecord);
            RecordFiles.saveWakeupRecords(context, list);
            RecordStore.getInstance(context).deleteRecords("wakeup", connectionKey);
            resetWakeupRecord();
        }
    }

    /**
     * Only time and counters are cleared; key, type, interval and state stay, so the next wakeup
     * reuses this record.
     */
    private void resetWakeupRecord() {
        if (wakeupRecord == null) return;
        wakeupRecord.lastTime = System.currentTimeMillis();
        wakeupRecord.accumulated = 0L;
        wakeupRecord.count = 0;
    }

    private void resetPingRecord() {
        if (pingRecord == null) return;
        pingRecord.lastTime = System.currentTimeMillis();
        pingRecord.failureCount = 0;
        pingRecord.successCount = 0;
        pingRecord.accumulated = 0L;
    }

    private long getStoredNextTime() {
        return prefs.getLong(PrefKeys.getNextTimeKey(), -1L);
    }

    /**
     * Returns -1 when the key is empty, no interval is stored for it, or the preference read
     * throws, for example when the value was saved as another type.
     */
    private int getStoredInterval() {
        try {
            if (!TextUtils.isEmpty(connectionKey)) {
                int interval = prefs.getInt(PrefKeys.getIntervalKey(connectionKey), -1);
                return interval;
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }

    @Override
    public long getHeartbeatInterval() {
        // Falls back to 600000 ms (ten minutes) when the device is unsupported, when a mobile key
        // may not use intelligent heartbeat, or when the switch is off and the stored deadline has
        // passed or was never set (-1).
        if (!NetworkUtils.isSupportedDevice()
                || isMobileNetworkDisabled()
                || (!SettingsManager.getInstance(context).getBoolean(ConfigKey.IntelligentHeartbeatSwitchBoolean.getKey(), true)
                && getStoredNextTime() < System.currentTimeMillis())) {
            return 600000L;
        }
        int stored = getStoredInterval();
        if (stored != -1) {
            // Side effect: the interval becomes sessionStart, so later ping and wakeup records are
            // keyed by it.
            this.sessionStart = stored;
            return sessionStart;
        }
        return 600000L;
    }

    private boolean isMobileNetworkDisabled() {
        // Only "M-" keys are checked, and because the setting defaults to false, such keys get the
        // fixed interval until it is turned on.
        if (TextUtils.isEmpty(connectionKey) || !connectionKey.startsWith("M-")) {
            return false;
        }
        return !SettingsManager.getInstance(context).getBoolean(ConfigKey.IntelligentHeartbeatUseInMobileNetworkBoolean.getKey(), false);
    }

    private boolean isHeartbeatEnabled() {
        boolean baseNetwork = NetworkUtils.isNetworkConnected(context);
        if (!baseNetwork) {
            return false;
        }
        // The collect switch defaults to true, so the region check is usually what decides.
        return SettingsManager.getInstance(context).getBoolean(ConfigKey.HeartbeatDataComparisonCollectSwitchBoolean.getKey(), true)
                && Region.China.name().equals(RegionManager.getInstance(context).getRegion());
    }

}
