/*
 * Serializable protocol struct with one required field, id 1: a list of CustomConfigItem. write
 * validates and then emits the struct header, the list header with its size and each item's own
 * encoding, then a stop marker. read loops over fields until a type-0 stop. It fills the list from
 * field 1, skips unknown ids or wrong types, and validates at the end, so a message without the
 * list fails. Equality compares the lists' contents. Ordering puts a missing list first.
 */
package app.push.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushCustomConfig implements ProtocolStruct, Serializable, Cloneable {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("XmPushActionCustomConfig");
    /**
     * Field id 1 with list type code 15, the same code read checks before decoding the list.
     */
    private static final FieldDescriptor FIELD_DESC = new FieldDescriptor("", (byte) 15, (short) 1);
    public List<CustomConfigItem> customConfigs;

    /**
     * Different classes order by class name. Then presence decides, with absent before present
     * (false before true). Only when both lists exist does ComparisonUtil compare them; two absent
     * lists give 0.
     */
    public int compareToConfig(PushCustomConfig other) {
        int cmp;
        if (!PushCustomConfig.class.equals(other.getClass())) {
            return PushCustomConfig.class.getName().compareTo(other.getClass().getName());
        }
        if ((cmp = Boolean.valueOf(hasCustomConfigs()).compareTo(other.hasCustomConfigs())) != 0) {
            return cmp;
        }
        if (hasCustomConfigs() && (cmp = ComparisonUtil.compare(this.customConfigs, other.customConfigs)) != 0) {
            return cmp;
        }
        return 0;
    }
    public List<CustomConfigItem> getCustomConfigs() {
        return this.customConfigs;
    }

    /**
     * Only a null list fails; an empty list passes and is written as a zero-size list.
     */
    public void validate() throws RequiredFieldException {
        if (this.customConfigs == null) {
            throw new RequiredFieldException("Required field 'customConfigs' was not present! Struct: " + toString());
        }
    }

    @Override
    public void write(Protocol out) throws ProtocolException {
        // Validation runs before anything is written, so a null list throws instead of producing a
        // struct without its required field.
        validate();
        out.writeStructBegin(STRUCT_DESC);
        if (this.customConfigs != null) {
            out.writeFieldBegin(FIELD_DESC);
            // Elements are tagged with type code 12, and each item encodes itself in order.
            out.writeListBegin(new ListHeader((byte) 12, this.customConfigs.size()));
            for (CustomConfigItem item : this.customConfigs) {
                item.write(out);
            }
            out.writeListEnd();
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /**
     * Two configs with no list are equal, one with and one without are not, otherwise List.equals
     * compares element by element.
     */
    public boolean isSameAs(PushCustomConfig other) {
        if (other == null) {
            return false;
        }
        boolean thisHas = hasCustomConfigs();
        boolean otherHas = other.hasCustomConfigs();
        if (thisHas || otherHas) {
            if (!thisHas || !otherHas) {
                return false;
            }
            if (!this.customConfigs.equals(other.customConfigs)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void read(Protocol in) throws ProtocolException {
        in.readStructBegin();
        while (true) {
            FieldDescriptor field = in.readFieldBegin();
            // Type 0 ends the struct; validating here turns a missing field 1 into
            // RequiredFieldException.
            if (field.type == (byte) 0) {
                in.readFieldStop();
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    // A field 1 with the wrong type is skipped, leaving the list null unless
                    // another field 1 fills it.
                    if (field.type != (byte) 15) {
                        ProtocolUtil.skip(in, field.type);
                        break;
                    }
                    ListHeader header = in.readListBegin();
                    // A negative size is rejected before any list is allocated.
                    if (header.size < 0) {
                        throw new ProtocolException("Negative list size: " + header.size);
                    }
                    // A new list replaces any earlier one, so a repeated field 1 keeps only the
                    // last.
                    this.customConfigs = new ArrayList();
                    for (int i = 0; i < header.size; i++) {
                        CustomConfigItem item = new CustomConfigItem();
                        item.read(in);
                        this.customConfigs.add(item);
                    }
                    in.readListEnd();
                    break;
                default:
                    ProtocolUtil.skip(in, field.type);
                    break;
            }
            in.readFieldEnd();
        }
    }

    public boolean hasCustomConfigs() {
        return this.customConfigs != null;
    }

    @Override
    public int compareTo(Object other) {
        // A non-PushCustomConfig argument throws ClassCastException, and null throws
        // NullPointerException when getClass is called.
        return compareToConfig((PushCustomConfig) other);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PushCustomConfig) {
            return isSameAs((PushCustomConfig) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Constant hash keeps equals and hashCode consistent, but every instance lands in the same
        // hash bucket.
        return 0;
    }

    @Override
    public String toString() {
        // This text also ends up in the validate error message.
        StringBuilder builder = new StringBuilder("XmPushActionCustomConfig(");
        builder.append("customConfigs:");
        if (this.customConfigs == null) {
            builder.append("null");
        } else {
            builder.append(this.customConfigs);
        }
        return builder.append(")").toString();
    }
}
