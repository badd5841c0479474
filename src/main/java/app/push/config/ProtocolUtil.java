/*
 * Consumes one value of a given wire type through the protocol and discards it. It recurses into
 * structs and lists, so the read position ends right after the value.
 */
package app.push.config;

/**
 * Helpers for reading structs.
 */
public class ProtocolUtil {
    /**
     * Reads and drops one value of the given wire type (nested structs and lists included).
     */
    public static void skip(Protocol protocol, byte type) throws ProtocolException {
        // Codes handled: 2 bool, 3 byte, 4 double, 6 i16, 8 i32, 10 i64, 11 string, 12 struct, 15
        // list. Any other code throws ProtocolException.
        switch (type) {
            case 2:
                protocol.readBool();
                break;
            case 3:
                protocol.readByte();
                break;
            case 4:
                protocol.readDouble();
                break;
            case 6:
                protocol.readI16();
                break;
            case 8:
                protocol.readI32();
                break;
            case 10:
                protocol.readI64();
                break;
            case 11:
                protocol.readString();
                break;
            case 12:
                protocol.readStructBegin();
                // Each field of a nested struct is skipped by its own type until the type 0 header
                // ends it.
                while (true) {
                    FieldDescriptor field = protocol.readFieldBegin();
                    if (field.type == (byte) 0) {
                        break;
                    }
                    skip(protocol, field.type);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            case 15:
                ListHeader list = protocol.readListBegin();
                // A header of size 3 and elemType 8 reads three i32 values; size 0 reads none.
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                protocol.readListEnd();
                break;
            default:
                throw new ProtocolException("Unknown type: " + type);
        }
    }
}
