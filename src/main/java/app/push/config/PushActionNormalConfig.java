/*
 * Holds a required list of NormalConfig structs and moves it to and from a Protocol as field 1, a
 * list of struct entries. Writing validates first, then emits the list element by element. Reading
 * consumes fields until the stop marker, skips unknown ones, then validates. Ordering and equality
 * both check whether the list is set before comparing contents.
 */
package app.push.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushActionNormalConfig implements ProtocolStruct, Serializable, Cloneable {
    private static final FieldDescriptor FIELD_DESC;
    private static final StructDescriptor STRUCT_DESC;
    public List<NormalConfig> normalConfigs;

    static {
        STRUCT_DESC = new StructDescriptor("XmPushActionNormalConfig");
        // Field id 1 with type 15, the list type, matching what read accepts for this field.
        FIELD_DESC = new FieldDescriptor("", (byte) 15, (short) 1);
    }

    public PushActionNormalConfig() {

    }

    /**
     * A different runtime class orders by class name. Otherwise presence is compared first, where
     * false sorts before true. So an unset list against a set one gives -1. Only when both are set
     * are the lists themselves compared.
     */
    public int compareWith(PushActionNormalConfig pushActionNormalConfig) {
        if (!PushActionNormalConfig.class.equals(pushActionNormalConfig.getClass())) {
            return PushActionNormalConfig.class.getName().compareTo(pushActionNormalConfig.getClass().getName());
        }
        int compare = Boolean.valueOf(isSetNormalConfigs()).compareTo(Boolean.valueOf(pushActionNormalConfig.isSetNormalConfigs()));
        if (compare != 0) {
            return compare;
        }
        if (isSetNormalConfigs()) {
            int compare2 = ComparisonUtil.compare(this.normalConfigs, pushActionNormalConfig.normalConfigs);
            if (compare2 != 0) {
                return compare2;
            }
        }
        return 0;
    }

    public List<NormalConfig> getNormalConfigs() {
        return this.normalConfigs;
    }

    /**
     * Called by write before any output and by read after the struct ends, so a struct with no
     * list field can neither be sent nor accepted.
     */
    public void validate() throws RequiredFieldException {
        if (this.normalConfigs == null) {
            throw new RequiredFieldException(new StringBuilder("Required field 'normalConfigs' was not present! Struct: ").append(toString()).toString());
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validating before writeStructBegin means a null list throws without writing any partial
        // struct.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (this.normalConfigs != null) {
            protocol.writeFieldBegin(FIELD_DESC);
            // Element type 12 marks struct entries.
            protocol.writeListBegin(new ListHeader((byte) 12, this.normalConfigs.size()));
            for (NormalConfig normalConfig : this.normalConfigs) {
                normalConfig.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        // The stop field is what read detects as type 0 to end its loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public boolean isSetNormalConfigs() {
        return this.normalConfigs != null;
    }

    public boolean equalsTo(PushActionNormalConfig pushActionNormalConfig) {
        if (pushActionNormalConfig == null) {
            return false;
        }
        boolean isSetNormalConfigs = isSetNormalConfigs();
        boolean isSetNormalConfigs2 = pushActionNormalConfig.isSetNormalConfigs();
        // Instances are equal when both lists are unset, or when both are set and List.equals
        // holds, which compares elements in order.
        return (!isSetNormalConfigs && !isSetNormalConfigs2) || (isSetNormalConfigs && isSetNormalConfigs2 && this.normalConfigs.equals(pushActionNormalConfig.normalConfigs));
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            FieldDescriptor readFieldBegin = protocol.readFieldBegin();
            // Type 0 is the stop marker from writeFieldStop; validation runs only after the whole
            // struct is consumed.
            if (readFieldBegin.type == (byte) 0) {
                protocol.readStructEnd();
                validate();
                return;
            }
            // Only field 1 as a list (type 15) is read; everything else is skipped.
            switch (readFieldBegin.id) {
                case 1:
                    if (readFieldBegin.type != (byte) 15) {
                        ProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    ListHeader readListBegin = protocol.readListBegin();
                    // A new list replaces any earlier one, so a repeated field 1 keeps only the
                    // last list read.
                    this.normalConfigs = new ArrayList<>();
                    // The count comes from the list header, and each entry is read in sequence as
                    // a NormalConfig struct.
                    for (int i = 0; i < readListBegin.size; i++) {
                        NormalConfig normalConfig = new NormalConfig();
                        normalConfig.read(protocol);
                        this.normalConfigs.add(normalConfig);
                    }
                    protocol.readListEnd();
                    break;
                default:
                    ProtocolUtil.skip(protocol, readFieldBegin.type);
                    break;
            }
            // Runs after every field, including skipped ones, keeping the protocol's field framing
            // balanced.
            protocol.readFieldEnd();
        }
    }

    @Override
    public int compareTo(Object object) {
        // The cast throws ClassCastException when the argument is not a PushActionNormalConfig.
        return compareWith((PushActionNormalConfig) object);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof PushActionNormalConfig) {
            return equalsTo((PushActionNormalConfig) object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so equal objects always share a hash code.
        return 0;
    }

    @Override
    public String toString() {
        // An unset list prints as "XmPushActionNormalConfig(normalConfigs:null)".
        StringBuilder stringBuilder = new StringBuilder("XmPushActionNormalConfig(");
        stringBuilder.append("normalConfigs:");
        if (this.normalConfigs == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.normalConfigs);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
