/*
 * Holds an ordered list of keylines with the item size they were built for and the start and end
 * indices of the focal range.
 */
package app.carousel.keyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一组按顺序排列的 {@link Keyline}，以及焦点区间的起止索引。
 */
public final class KeylineList {
    public final float itemSize;
    public final List<Keyline> keylines;
    public final int focalIndex;
    public final int focalEndIndex;

    public KeylineList(
            float itemSize, ArrayList<Keyline> keylines,
            int focalIndex, int focalEndIndex) {
        this.itemSize = itemSize;
        // The list is wrapped, not copied. Changes the caller later makes to the passed ArrayList
        // still show through, but this class's users cannot modify it.
        this.keylines = Collections.unmodifiableList(keylines);
        this.focalIndex = focalIndex;
        this.focalEndIndex = focalEndIndex;
    }

    public Keyline getFirstKeyline() {
        return keylines.get(0);
    }

    public Keyline getFocalKeyline() {
        return keylines.get(focalIndex);
    }

    public Keyline getFocalEndKeyline() {
        return keylines.get(focalEndIndex);
    }

    public Keyline getLastKeyline() {
        return (Keyline) androidx.activity.a.e(keylines, 1);
    }
}
