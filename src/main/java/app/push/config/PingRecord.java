/*
 * Mutable tally that RecordStore matches by key, type and interval. toString renders all eight
 * fields comma-separated, which becomes one line of the ping records file.
 */
package app.push.config;

/**
 * Tally of the heartbeat pings of one connection and interval.
 */
public class PingRecord {
    public String key;
    public RecordType type;
    public long interval;
    public long lastTime;
    public long accumulated;
    public int successCount;
    public int failureCount;
    public long value;

    @Override
    public String toString() {
        return key + "," + type + "," + interval + "," + lastTime + "," + accumulated + "," + successCount + "," + failureCount + "," + value;
    }
}
