/*
 * Immutable rectangle given as an origin plus a size in integers. Equality and hashing cover all
 * four fields, so equal bounds also hash alike.
 */
package overlay;

public final class AnchorBounds {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public AnchorBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnchorBounds)) return false;
        AnchorBounds that = (AnchorBounds) other;
        if (this.x != that.x) return false;
        if (this.y != that.y) return false;
        if (this.width != that.width) return false;
        return this.height == that.height;
    }

    @Override
    public final int hashCode() {
        // Folds x, y, width and height with multiplier 31 in that order. For (1, 2, 3, 4) this
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = Integer.hashCode(this.x);
        result = result * 31 + Integer.hashCode(this.y);
        result = result * 31 + Integer.hashCode(this.width);
        return result * 31 + Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        // Log output uses the label ConfigMenuAnchorBounds, so search logs by that name.
        return "ConfigMenuAnchorBounds(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
