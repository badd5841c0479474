/*
 * Reads a struct by consuming field headers until the stop marker and discarding each value
 * through ProtocolUtil.skip. Writes an empty struct made of just a stop marker. All instances
 * compare equal.
 */
package app.push.config;

/**
 * One entry of {@link PushCustomConfig}. It carries no field of its own: reading passes over whatever fields the sender wrote.
 */
public class CustomConfigItem implements ProtocolStruct {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("CustomConfig");

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            FieldDescriptor field = protocol.readFieldBegin();
            // Type 0 is the stop header that ends the struct's fields.
            if (field.type == (byte) 0) {
                break;
            }
            // Skip consumes the whole value, nested structs and lists included, so the next
            // readFieldBegin starts at the following header.
            ProtocolUtil.skip(protocol, field.type);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public int compareTo(Object other) {
        return 0;
    }
}
