/*
 * Single-method interface whose implementations decide the wait between heartbeat pings.
 */
package app.push.config;

/**
 * Gives the heartbeat interval in milliseconds.
 */
public interface IntervalProvider {
    long getHeartbeatInterval();
}
