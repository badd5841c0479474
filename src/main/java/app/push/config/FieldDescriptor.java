/*
 * Immutable field header as Protocol reads and writes it. Readers keep reading headers until one
 * has type 0.
 */
package app.push.config;

/**
 * Header of one field: name, wire type (0 = stop, 12 = struct, 15 = list, ...) and field id.
 */
public class FieldDescriptor {
    public final String name;
    public final byte type;
    public final short id;

    public FieldDescriptor(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
