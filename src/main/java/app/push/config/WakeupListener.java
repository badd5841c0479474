/*
 * Implementations react to a device wakeup caused by the heartbeat; no data is passed.
 */
package app.push.config;

/**
 * Told each time the heartbeat wakes the device.
 */
public interface WakeupListener {
    void triggerWakeup();
}
