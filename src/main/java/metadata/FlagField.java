/*
 * Describes a bit range in an int flags word by its start offset and width. Helpers lay out
 * one-bit boolean fields one after another, starting from bit zero.
 */
package metadata;

public abstract class FlagField {

    public final int offset;
    public final int bitWidth;

    public FlagField(int offset, int bitWidth) {
        this.offset = offset;
        this.bitWidth = bitWidth;
    }

    // boolean field placed right after the given one
    public static BooleanFlagField nextField(FlagField flag) {
        // For example, a field at offset 2 with width 3 is followed by a boolean at offset 5.
        return new BooleanFlagField(flag.offset + flag.bitWidth, 1);
    }

    public static BooleanFlagField firstField() {
        return new BooleanFlagField(0);
    }
}
