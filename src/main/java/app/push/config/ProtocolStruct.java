/*
 * Contract for wire structs. The raw Comparable means compareTo takes Object, and ComparisonUtil
 * relies on it to order lists.
 */
package app.push.config;

import java.io.Serializable;

/**
 * A struct that writes itself to and reads itself from a {@link Protocol}; structs of one class
 * are ordered by their fields.
 */
public interface ProtocolStruct extends Comparable, Serializable {
    void read(Protocol protocol) throws ProtocolException;

    void write(Protocol protocol) throws ProtocolException;
}
