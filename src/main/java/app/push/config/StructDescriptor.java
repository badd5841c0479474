/*
 * Immutable struct name passed to writeStructBegin, e.g. CustomConfig.
 */
package app.push.config;

/**
 * Names a struct on the wire.
 */
public class StructDescriptor {
    public final String name;

    public StructDescriptor(String name) {
        this.name = name;
    }
}
