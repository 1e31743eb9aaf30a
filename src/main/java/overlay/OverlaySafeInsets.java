/*
 * An immutable set of four int inset distances, one per side, compared and hashed by value.
 */
package overlay;

import androidx.datastore.preferences.protobuf.HashCombiner;
import strings.StringBuilderUtils;

/** 安全区内缩边距。 */
public final class OverlaySafeInsets {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Values are stored exactly as given, with no sign or range check, so negative insets are kept
     * as they are.
     */
    public OverlaySafeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlaySafeInsets)) {
            // This instanceof test means another four-int type, such as OverlayBounds, is never
            // equal to an inset even when it holds the same numbers.
            return false;
        }
        OverlaySafeInsets overlaySafeInsets = (OverlaySafeInsets) obj;
        return this.left == overlaySafeInsets.left && this.top == overlaySafeInsets.top && this.right == overlaySafeInsets.right && this.bottom == overlaySafeInsets.bottom;
    }

    @Override
    public final int hashCode() {
        // Combines left, top, right and bottom in that order. These match the fields in equals, so
        // equal insets share a hash code.
        return Integer.hashCode(this.bottom) + HashCombiner.combine(this.right, HashCombiner.combine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OverlaySafeInsets(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return StringBuilderUtils.appendTail(sb, this.bottom, ")");
    }
}
