/*
 * Reads and writes a single bit of an int flags word at the offset inherited from FlagField.
 */
package metadata;

public final class BooleanFlagField extends FlagField {
    public BooleanFlagField(int offset) {
        super(offset, 1);
    }

    public final Boolean getFlag(int flags) {
        // Tests only the bit at offset; for example, offset 3 with flags 0b1010 gives true.
        Boolean boolean1 = Boolean.valueOf((flags & (1 << this.offset)) != 0);
        if (boolean1 == null) {
            String str = String.format("@NotNull method %s.%s must not return null",
                    "kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$BooleanFlagField", "get");
            throw new IllegalStateException(str);
        }
        return boolean1;
    }

    public final int setFlag(Boolean value) {
        // Returns the bit on its own, not merged into existing flags, so callers combine results
        // themselves; for example, offset 3 and true give 8. A null value throws
        // NullPointerException on unboxing.
        return value.booleanValue() ? 1 << this.offset : 0;
    }

    public BooleanFlagField(int offset, int bitWidth) {
        super(offset, bitWidth);
    }
}
