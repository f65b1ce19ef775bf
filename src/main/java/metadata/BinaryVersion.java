/*
 * Splits an int array into major, minor and patch parts plus a list of any further components. It
 * supports checking against a major/minor/patch triple, value equality, hashing and printing. The
 * constructor sets every field once, and the other methods only read them.
 */
package metadata;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.o_2;
import kotlin.collections.v_2;

/**
 * Version made of major, minor and patch numbers (-1 when missing)
 * followed by any further components.
 */
public abstract class BinaryVersion {

    public final int major;
    public final List extraComponents;
    public final int minor;
    public final int patch;
    public final int[] numbers;

    public BinaryVersion(int... numbers) {
        a6.b.j(numbers, "numbers");
        this.numbers = numbers;
        // A null lookup result is stored as -1; for example, numbers {1, 4} give major 1, minor 4
        // and patch -1.
        Integer majorNumber = o_2.W(0, numbers);
        int majorValue = majorNumber != null ? majorNumber.intValue() : -1;
        this.major = majorValue;
        Integer minorNumber = o_2.W(1, numbers);
        int minorValue = minorNumber != null ? minorNumber.intValue() : -1;
        this.minor = minorValue;
        Integer patchNumber = o_2.W(2, numbers);
        int patchValue = patchNumber != null ? patchNumber.intValue() : -1;
        this.patch = patchValue;
        // Only arrays longer than three carry extra components. Up to 1024 entries are accepted,
        // and longer arrays throw IllegalArgumentException naming the length. Arrays of three or
        // fewer get an empty list.
        if (numbers.length > 3) {
            if (numbers.length <= 1024) {
                kotlin.collections.k_2 vFromZero = new kotlin.collections.k_2(numbers);
                int length = numbers.length;
                kotlin.collections.d_2 window = new kotlin.collections.d_2(vFromZero, 3, length);
                this.extraComponents = v_2.X1(window);
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("BinaryVersion with length more than 1024 are not supported. Provided length ");
            sb.append(numbers.length);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
        this.extraComponents = EmptyList.c;
    }

    /**
     * Compares major first, then minor, then patch, and decides at the first part that differs;
     * extra components are ignored. For example, 1.5.0 checked against (1, 4, 9) returns true at
     * the minor step, and a version with major -1 is below any non-negative major.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        int i = this.major;
        if (i > major) {
            return true;
        }
        if (i < major) {
            return false;
        }
        int i2 = this.minor;
        if (i2 > minor) {
            return true;
        }
        if (i2 < minor) {
            return false;
        }
        return this.patch >= patch;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && a6.b.d(getClass(), other.getClass())) {
            BinaryVersion binaryVersion = (BinaryVersion) other;
            if (this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && a6.b.d(this.extraComponents, binaryVersion.extraComponents)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.major;
        // Each step computes result + result*31 + next, which is result*32 + next. For 1.2.3 this
        // gives 1, then 34, then 1091, and the return adds the extra components' hash to 1091*32.
        result += result * 31 + this.minor;
        result += result * 31 + this.patch;
        return this.extraComponents.hashCode() + result * 31 + result;
    }

    @Override
    public final String toString() {
        ArrayList arrayList = new ArrayList();
        // Numbers after the first -1 are left out; if none remain, for example when the array
        // starts with -1 or is empty, the result is "unknown".
        for (int i : this.numbers) {
            if (i == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(i));
        }
        return arrayList.isEmpty() ? "unknown" : v_2.E1(arrayList, ".", null, null, null, 62);
    }
}
