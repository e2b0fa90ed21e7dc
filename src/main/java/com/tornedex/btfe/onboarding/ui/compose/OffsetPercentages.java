/*
 * Immutable value holding four floats, named as percentages measured from the start, top, end and
 * bottom edges, with value equality. equals compares the fields one by one with Float.compare, and
 * hashCode folds the same four fields in the same order, so instances that are equal also hash
 * alike. Nothing limits the range of the values.
 */
package com.tornedex.btfe.onboarding.ui.compose;

public final class OffsetPercentages {
    public final float percentageFromStart;

    public final float percentageFromTop;

    public final float percentageFromEnd;

    public final float percentageFromBottom;

    public OffsetPercentages(float percentageFromStart, float percentageFromTop,
            float percentageFromEnd, float percentageFromBottom) {
        this.percentageFromStart = percentageFromStart;
        this.percentageFromTop = percentageFromTop;
        this.percentageFromEnd = percentageFromEnd;
        this.percentageFromBottom = percentageFromBottom;
    }

    public final float getPercentageFromBottom() {
        return this.percentageFromBottom;
    }

    public final float getPercentageFromEnd() {
        return this.percentageFromEnd;
    }

    public final float getPercentageFromStart() {
        return this.percentageFromStart;
    }

    public final float getPercentageFromTop() {
        return this.percentageFromTop;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OffsetPercentages)) {
            return false;
        } else {
            OffsetPercentages offsets = (OffsetPercentages) other;
            // Float.compare differs from == in two cases. NaN counts as equal to NaN, so an
            // instance holding NaN still equals itself. 0.0f and -0.0f count as different, so
            // offsets that differ only in zero sign are not equal.
            if (Float.compare(this.percentageFromStart, offsets.percentageFromStart) != 0) {
                return false;
            } else if (Float.compare(this.percentageFromTop, offsets.percentageFromTop) != 0) {
                return false;
            } else if (Float.compare(this.percentageFromEnd, offsets.percentageFromEnd) != 0) {
                return false;
            } else {
                return Float.compare(this.percentageFromBottom, offsets.percentageFromBottom) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Float.hashCode works from the float's bit pattern, which matches Float.compare's idea of
        // equality. For example, 0.0f and -0.0f hash differently, just as they compare unequal.
        int startHash = Float.hashCode(this.percentageFromStart);
        int topHash = Float.hashCode(this.percentageFromTop);
        int endHash = Float.hashCode(this.percentageFromEnd);
        int bottomHash = Float.hashCode(this.percentageFromBottom);
        // Folds the fields with multiplier 31 in the order start, top, end, bottom, and int
        // overflow simply wraps. With field hashes 1, 2, 3 and 4: 1*31+2 = 33, 33*31+3 = 1026,
        // 1026*31+4 = 31810.
        return ((startHash * 31 + topHash) * 31 + endHash) * 31 + bottomHash;
    }

    @Override
    public String toString() {
        return "OffsetPercentages(percentageFromStart=" + this.percentageFromStart + ", percentageFromTop=" + this.percentageFromTop + ", percentageFromEnd=" + this.percentageFromEnd + ", percentageFromBottom=" + this.percentageFromBottom + ")";
    }
}
