/*
 * Record kinds. HEARTBEAT is the only one, and RecordStore matches it with ==.
 */
package app.push.config;

/**
 * Kind of a heartbeat record.
 */
public enum RecordType {
    HEARTBEAT
}
