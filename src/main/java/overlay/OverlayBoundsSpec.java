/*
 * Holds four int edge values with value-based equality, hashing and a labelled toString. It
 * mirrors OverlayBounds field for field but is a separate type.
 */
package overlay;

import androidx.datastore.preferences.protobuf.HashCombiner;
import strings.StringBuilderUtils;

/**
 * 叠加内容的边界规格（左、上、右、下）。
 */
public final class OverlayBoundsSpec {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public OverlayBoundsSpec(int left, int top, int right, int bottom) {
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
        // Because of this instanceof test, an OverlayBounds with identical values still compares
        // unequal. The two types therefore cannot stand in for each other in sets or as map keys.
        if (!(obj instanceof OverlayBoundsSpec)) {
            return false;
        }
        OverlayBoundsSpec overlayBoundsSpec = (OverlayBoundsSpec) obj;
        return this.left == overlayBoundsSpec.left && this.top == overlayBoundsSpec.top && this.right == overlayBoundsSpec.right && this.bottom == overlayBoundsSpec.bottom;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, folding left first and bottom last, so
        // equal specs always get equal hash codes.
        return Integer.hashCode(this.bottom) + HashCombiner.combine(this.right, HashCombiner.combine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OverlayBoundsSpec(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return StringBuilderUtils.appendTail(sb, this.bottom, ")");
    }
}
