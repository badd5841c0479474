/*
 * Abstract codec whose subclasses turn framing calls and values into bytes on the shared
 * transport. A struct is written as begin, then each field as begin, value and end, then a stop
 * marker and end. Readers mirror that order, calling readFieldBegin until a header of type 0 comes
 * back. A list is a header of element type and count, followed by that many values.
 */
package app.push.config;

/**
 * Serialization protocol over a {@link Transport}: struct, field and list framing plus the plain
 * values {@link ProtocolUtil#skip} needs to pass over unknown fields.
 */
public abstract class Protocol {
    /**
     * Fixed at construction; every subclass reads and writes through this one channel.
     */
    protected final Transport transport;

    protected Protocol(Transport transport) {
        this.transport = transport;
    }

    public abstract void writeStructBegin(StructDescriptor struct) throws ProtocolException;

    public abstract void writeStructEnd() throws ProtocolException;

    public abstract void writeFieldBegin(FieldDescriptor field) throws ProtocolException;

    public abstract void writeFieldEnd() throws ProtocolException;

    /**
     * Writes the type 0 header that tells readers the struct has no more fields.
     */
    public abstract void writeFieldStop() throws ProtocolException;

    public abstract void writeListBegin(ListHeader list) throws ProtocolException;

    public abstract void writeListEnd() throws ProtocolException;

    public abstract StructDescriptor readStructBegin() throws ProtocolException;

    public abstract void readStructEnd() throws ProtocolException;

    public abstract FieldDescriptor readFieldBegin() throws ProtocolException;

    public abstract void readFieldEnd() throws ProtocolException;

    public abstract void readFieldStop() throws ProtocolException;

    public abstract ListHeader readListBegin() throws ProtocolException;

    public abstract void readListEnd() throws ProtocolException;

    public abstract boolean readBool() throws ProtocolException;

    public abstract byte readByte() throws ProtocolException;

    public abstract short readI16() throws ProtocolException;

    public abstract int readI32() throws ProtocolException;

    public abstract long readI64() throws ProtocolException;

    public abstract double readDouble() throws ProtocolException;

    public abstract String readString() throws ProtocolException;
}
