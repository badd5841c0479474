/*
 * Enumerates heartbeat settings. Each constant holds the string key its value is stored under, and
 * getKey returns that string unchanged.
 */
package app.push.config;

/**
 * Keys of the push settings the heartbeat reads.
 */
public enum ConfigKey {
    IntelligentHeartbeatSwitchBoolean("intelligent_heartbeat_switch"),
    IntelligentHeartbeatUseInMobileNetworkBoolean("intelligent_heartbeat_use_in_mobile_network"),
    HeartbeatDataComparisonCollectSwitchBoolean("heartbeat_data_comparison_collect_switch");

    private final String key;

    ConfigKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
