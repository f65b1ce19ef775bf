/*
 * Turns a scroll position into the keyline list used for layout. The constructor measures how far
 * each end shifts from the default list and turns each side's lists into cumulative 0-to-1
 * offsets. interpolate picks a side from the scroll position, finds the two neighbouring lists
 * whose offsets bracket the progress, and blends them keyline by keyline. shiftKeyline is a
 * separate static helper that moves one keyline and lays the list out again.
 */
package app.carousel.keyline;

import animation.Interpolation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 保存默认键线列表，以及滚动到起始端和末端时依次使用的键线列表，
 * 并据此按滚动位置插值出当前的键线列表。
 */
public final class KeylineState {
    // 默认位置的键线
    public final KeylineList defaultKeylines;
    // 滚动到起始（左）端时依次使用的键线列表。
    public final List<KeylineList> leftKeylines;
    // 滚动到末端（右）时依次使用的键线列表。
    public final List<KeylineList> rightKeylines;
    // 从默认状态过渡到左端、右端状态各自需要滚动的距离。
    public final float leftSpacing;
    public final float rightSpacing;
    // 左、右两组键线列表各自对应的归一化偏移量，从 0 到 1。
    public final float[] leftOffsets;
    public final float[] rightOffsets;

    public KeylineState(
            KeylineList defaultKeylines,
            ArrayList<KeylineList> leftKeylines,
            ArrayList<KeylineList> rightKeylines) {
        this.defaultKeylines = defaultKeylines;
        this.leftKeylines = Collections.unmodifiableList(leftKeylines);
        this.rightKeylines = Collections.unmodifiableList(rightKeylines);
        // leftSpacing is the first-keyline location of the list that androidx.activity.a.d returns
        // for leftKeylines, minus the default list's first location. interpolate uses it as the
        // width of the start-side zone.
        KeylineList leftLastKeylineList = (KeylineList) androidx.activity.a.d(leftKeylines, 1);
        leftSpacing = leftLastKeylineList.getFirstKeyline().loc
                - defaultKeylines.getFirstKeyline().loc;
        KeylineList rightLastKeylineList = (KeylineList) androidx.activity.a.d(rightKeylines, 1);
        // rightSpacing is measured the other way round: the default last location minus the chosen
        // right list's last location.
        rightSpacing = defaultKeylines.getLastKeyline().loc
                - rightLastKeylineList.getLastKeyline().loc;

        // 偏移数组的长度与对应的键线列表数量一致。
        leftOffsets = computeOffsets(leftSpacing, leftKeylines, true);
        rightOffsets = computeOffsets(rightSpacing, rightKeylines, false);
    }

    /**
     * 计算每个键线列表相对前一个的累计偏移量，按 {@code spacing} 归一化，最后一项固定为 1。
     */
    public static float[] computeOffsets(
            float spacing,
            ArrayList<KeylineList> padKeylines,
            boolean isLeft) {
        int padKeylinesSize = padKeylines.size();
        float[] offsets = new float[padKeylinesSize];
        // Index 0 is never written, so it stays 0. With a single list the loop does not run and
        // the result is {0}.
        for (int i = 1; i < padKeylinesSize; i++) {
            KeylineList itemKeylines = padKeylines.get(i - 1);
            KeylineList nextItemKeylines = padKeylines.get(i);

            // 相邻两个键线列表之间的位移占总距离的比例。
            float sizeDiff;
            if (isLeft) {
                sizeDiff = (nextItemKeylines.getFirstKeyline().loc
                        - itemKeylines.getFirstKeyline().loc) / spacing;
            } else {
                sizeDiff = (itemKeylines.getLastKeyline().loc
                        - nextItemKeylines.getLastKeyline().loc) / spacing;
            }

            // Each entry is the running sum of these fractions, except the last, which is set to
            // 1. Example: spacing 100 and first-keyline locations 0, 30 and 100 give {0, 0.3, 1}.
            offsets[i] = i == padKeylinesSize - 1 ? 1 : offsets[i - 1] + sizeDiff;
        }
        return offsets;
    }

    /**
     * 将 {@code fromIdx} 处的键线移到 {@code toIdx}，再从 {@code left} 开始按原有尺寸依次重新排布，
     * 并标记索引位于 {@code focalStartIndex} 与 {@code focalEndIndex} 之间的键线。
     */
    public static KeylineList shiftKeyline(
            KeylineList keyline,
            int fromIdx,
            int toIdx,
            float left,
            int focalStartIndex,
            int focalEndIndex,
            float focalShiftMax) {
        List<Keyline> keylines = new ArrayList<>(keyline.keylines);
        // The keyline is removed before it is inserted again, so toIdx counts positions in the
        // shortened list.
        Keyline shiftedKeyline = keylines.remove(fromIdx);
        keylines.add(toIdx, shiftedKeyline);

        KeylineListBuilder builderForShifted = new KeylineListBuilder(keyline.itemSize, focalShiftMax);
        for (int i = 0; i < keylines.size(); i++) {
            Keyline keylineForShifted = keylines.get(i);

            // 按原尺寸依次排布，保持键线之间的相对间距。
            float childSize = keylineForShifted.size;
            // Each keyline is centred in a slot of its own size, starting where the previous slot
            // ended. With left 0 and sizes 40 then 100, the locations are 20 and 90. The focal
            // flag follows the new order.
            builderForShifted.addKeyline(
                    left + childSize / 2,
                    keylineForShifted.cutoff,
                    childSize,
                    i >= focalStartIndex && i <= focalEndIndex,
                    keylineForShifted.isAnchor,
                    keylineForShifted.offset
            );

            left += keylineForShifted.size;
        }
        return builderForShifted.build();
    }

    /**
     * 根据滚动位置 {@code scrollPosition} 返回插值后的键线列表；
     * 位于两端过渡区之间时直接返回默认键线列表。
     */
    public final KeylineList interpolate(float scrollPosition, float minScrollPosition, float maxScrollPosition) {
        // 找到当前位置最近的插值键线模板。
        float leftStart = minScrollPosition + leftSpacing;
        float rightStart = maxScrollPosition - rightSpacing;

        float[] interpBounds;
        List<KeylineList> bounds;
        // A position below leftStart is rescaled over min..leftStart with output ends 1 then 0. A
        // position above rightStart is rescaled over rightStart..max with ends 0 then 1. Any other
        // position, including one exactly on a boundary, returns the default list.
        if (scrollPosition < leftStart) {
            scrollPosition = Interpolation.mapRange(1f, 0f, minScrollPosition, leftStart, scrollPosition);
            interpBounds = leftOffsets;
            bounds = leftKeylines;
        } else if (scrollPosition > rightStart) {
            scrollPosition = Interpolation.mapRange(0f, 1f, rightStart, maxScrollPosition, scrollPosition);
            interpBounds = rightOffsets;
            bounds = rightKeylines;
        } else {
            return defaultKeylines;
        }

        // 依次为插值进度、前后两个键线列表的索引；找不到区间时均为 0。
        float[] offsetBounds = new float[]{0f, 0f, 0f};
        float offset = interpBounds[0];
        int rightIndex = 1;
        int offsetCount = bounds.size();
        // Finds the first offset at or above the progress, then rescales the progress between that
        // offset and the one before it. Example: offsets {0, 0.3, 1} and progress 0.5 give lists 1
        // and 2 with t about 0.29. If no offset qualifies, the zero defaults pick list 0 twice
        // with t 0.
        while (rightIndex < offsetCount) {
            float rightOffset = interpBounds[rightIndex];
            if (scrollPosition <= rightOffset) {
                offsetBounds = new float[]{
                        Interpolation.mapRange(0f, 1f, offset, rightOffset, scrollPosition),
                        rightIndex - 1,
                        rightIndex
                };
                break;
            }
            offset = rightOffset;
            ++rightIndex;
        }

        KeylineList fromKeylines = bounds.get((int) offsetBounds[1]);
        KeylineList toKeylines = bounds.get((int) offsetBounds[2]);
        float t = offsetBounds[0];

        // Keylines are paired by index, so the two chosen lists must match in item size and count.
        if (fromKeylines.itemSize != toKeylines.itemSize) {
            throw new IllegalArgumentException(
                    "Keylines being linearly interpolated must have the same item size.");
        }
        List<Keyline> fromList = fromKeylines.keylines;
        int fromSize = fromList.size();
        List<Keyline> toList = toKeylines.keylines;
        if (fromSize != toList.size()) {
            throw new IllegalArgumentException(
                    "Keylines being linearly interpolated must have the same number of keylines.");
        }
        ArrayList<Keyline> keylines = new ArrayList<>();
        for (int i = 0; i < fromList.size(); ++i) {
            Keyline keyA = fromList.get(i);
            Keyline keyB = toList.get(i);
            // Only location, unadjusted location, cutoff and size are blended. The last two
            // arguments are fixed at false and 0.
            keylines.add(
                    new Keyline(
                            Interpolation.lerp(keyA.loc, keyB.loc, t),
                            Interpolation.lerp(keyA.unadjustedLoc, keyB.unadjustedLoc, t),
                            Interpolation.lerp(keyA.cutoff, keyB.cutoff, t),
                            Interpolation.lerp(keyA.size, keyB.size, t),
                            false,
                            0f));
        }

        int focalIndex = Interpolation.lerpInt(t, fromKeylines.focalIndex, toKeylines.focalIndex);
        int focalEndIndex = Interpolation.lerpInt(t, fromKeylines.focalEndIndex, toKeylines.focalEndIndex);
        return new KeylineList(fromKeylines.itemSize, keylines, focalIndex, focalEndIndex);
    }
}
