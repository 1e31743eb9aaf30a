/*
 * Immutable value describing how a docked child view is laid out and transformed: its layout size,
 * rotation, translation and vertical scale. Horizontal scale is not stored. Equality, hashing and
 * the string form treat it as a constant 1.0, so two instances differ only through the six stored
 * fields.
 */
package overlay;

public final class DockedChildPresentation {
    public final int layoutWidth;
    public final int layoutHeight;
    public final float rotationDegrees;
    public final float translationX;
    public final float translationY;
    public final float scaleY;

    public DockedChildPresentation(int layoutWidth, int layoutHeight, float rotationDegrees, float translationX, float translationY, float scaleY) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.rotationDegrees = rotationDegrees;
        this.translationX = translationX;
        this.translationY = translationY;
        this.scaleY = scaleY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DockedChildPresentation)) return false;
        DockedChildPresentation that = (DockedChildPresentation) other;
        if (this.layoutWidth != that.layoutWidth) return false;
        if (this.layoutHeight != that.layoutHeight) return false;
        // Floats are compared by bit pattern, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike with ==.
        if (Float.floatToIntBits(this.rotationDegrees) != Float.floatToIntBits(that.rotationDegrees)) return false;
        if (Float.floatToIntBits(this.translationX) != Float.floatToIntBits(that.translationX)) return false;
        if (Float.floatToIntBits(this.translationY) != Float.floatToIntBits(that.translationY)) return false;
        // This compares the constant 1.0 with itself and never returns false.
        if (Float.floatToIntBits(1.0f) != Float.floatToIntBits(1.0f)) return false;
        return Float.floatToIntBits(this.scaleY) == Float.floatToIntBits(that.scaleY);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.layoutWidth);
        result = result * 31 + Integer.hashCode(this.layoutHeight);
        result = result * 31 + Float.hashCode(this.rotationDegrees);
        result = result * 31 + Float.hashCode(this.translationX);
        result = result * 31 + Float.hashCode(this.translationY);
        // The constant horizontal scale still enters the fold, so the hash equals one computed
        // over seven fields with scaleX fixed at 1.0.
        result = result * 31 + Float.hashCode(1.0f);
        return result * 31 + Float.hashCode(this.scaleY);
    }

    @Override
    public final String toString() {
        // scaleX is printed as the literal 1.0, not read from a field.
        return "DockedChildPresentation(layoutWidth=" + this.layoutWidth + ", layoutHeight=" + this.layoutHeight + ", rotationDegrees=" + this.rotationDegrees + ", translationX=" + this.translationX + ", translationY=" + this.translationY + ", scaleX=1.0, scaleY=" + this.scaleY + ")";
    }
}
