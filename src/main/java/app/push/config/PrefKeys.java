/*
 * Builds heartbeat preference keys: one fixed next-time key, and a per-connection interval key,
 * e.g. heartbeat_interval_abc for key abc.
 */
package app.push.config;

/**
 * Preference keys of the heartbeat (preferences "hb_record").
 */
public class PrefKeys {
    public static String getNextTimeKey() {
        return "next_heartbeat_time";
    }

    public static String getIntervalKey(String connectionKey) {
        return "heartbeat_interval_" + connectionKey;
    }
}
