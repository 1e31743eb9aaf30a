/*
 * An immutable rectangle of four int edges (left, top, right, bottom), with value-based equals and
 * hashCode over all four and a labelled toString.
 */
package overlay;

import androidx.datastore.preferences.protobuf.HashCombiner;
import strings.StringBuilderUtils;

public final class OverlayBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public OverlayBounds(int left, int top, int right, int bottom) {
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
        // Because of this instanceof check, an OverlayBoundsSpec or OverlaySafeInsets holding the
        // same four numbers is never equal to an OverlayBounds.
        if (!(obj instanceof OverlayBounds)) {
            return false;
        }
        OverlayBounds overlayBounds = (OverlayBounds) obj;
        return this.left == overlayBounds.left && this.top == overlayBounds.top && this.right == overlayBounds.right && this.bottom == overlayBounds.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order left, top, right, bottom. These are the same fields equals
        // checks, so equal bounds always hash alike.
        return Integer.hashCode(this.bottom) + HashCombiner.combine(this.right, HashCombiner.combine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OverlayBounds(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return StringBuilderUtils.appendTail(sb, this.bottom, ")");
    }
}
