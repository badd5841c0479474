/*
 * Mutable tally that RecordStore matches by key, type, interval, isEmptyState and state. toString
 * writes seven fields, leaving out isEmptyState, as one wakeup file line.
 */
package app.push.config;

/**
 * Tally of the heartbeat wakeups of one connection, interval and screen/charging state.
 */
public class WakeupRecord {
    public String key;
    public RecordType type;
    public long interval;
    public long lastTime;
    public long accumulated;
    public int count;
    public boolean isEmptyState;
    public String state;

    @Override
    public String toString() {
        return key + "," + type + "," + interval + "," + lastTime + "," + accumulated + "," + count + "," + state;
    }
}
