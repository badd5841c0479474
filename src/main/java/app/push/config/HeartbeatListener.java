/*
 * Callback told whether each heartbeat ping succeeded, with its rtt value.
 */
package app.push.config;

/**
 * Told the result of each heartbeat ping.
 */
public interface HeartbeatListener {
    void recordPing(boolean success, long rtt);
}
