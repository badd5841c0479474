/*
 * Immutable list header. skip reads exactly size values of elemType after it.
 */
package app.push.config;

/**
 * Header of a list: the wire type of its elements and their number.
 */
public class ListHeader {
    public final byte elemType;
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
