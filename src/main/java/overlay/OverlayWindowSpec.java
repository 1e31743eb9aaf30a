/*
 * An immutable description of an overlay window: its size, position, opacity and whether it can be
 * touched. Equality and hashing cover all six fields, and toString prints the position under the
 * labels x and y rather than the field names.
 */
package overlay;

import androidx.datastore.preferences.protobuf.HashCombiner;
import util.FloatMath;

/**
 * 叠加窗口规格：窗口宽高、位置、透明度以及是否可触摸。
 */
public final class OverlayWindowSpec {

    /** 窗口宽度。 */
    public final int width;
    public final int height;

    /** 窗口位置的 x。 */
    public final int positionX;

    /** 窗口位置的 y。 */
    public final int positionY;

    /** 窗口不透明度。 */
    public final float alpha;

    /** 窗口是否可触摸。 */
    public final boolean touchable;

    public OverlayWindowSpec(int width, int height, int positionX, int positionY, float alpha, boolean touchable) {
        this.width = width;
        this.height = height;
        this.positionX = positionX;
        this.positionY = positionY;
        // alpha is stored unclamped, so the constructor accepts any float, including values
        // outside 0 to 1.
        this.alpha = alpha;
        this.touchable = touchable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayWindowSpec)) {
            return false;
        }
        OverlayWindowSpec overlayWindowSpec = (OverlayWindowSpec) obj;
        // Float.compare, unlike ==, makes a NaN alpha equal to itself and treats 0.0f and -0.0f as
        // different.
        return this.width == overlayWindowSpec.width && this.height == overlayWindowSpec.height && this.positionX == overlayWindowSpec.positionX && this.positionY == overlayWindowSpec.positionY && Float.compare(this.alpha, overlayWindowSpec.alpha) == 0 && this.touchable == overlayWindowSpec.touchable;
    }

    @Override
    public final int hashCode() {
        // Folds width, height, positionX, positionY, alpha and touchable in that order, which are
        // the same fields equals checks.
        return Boolean.hashCode(this.touchable) + FloatMath.addFloatHash(this.alpha, HashCombiner.combine(this.positionY, HashCombiner.combine(this.positionX, HashCombiner.combine(this.height, Integer.hashCode(this.width) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "OverlayWindowSpec(width=" + this.width + ", height=" + this.height + ", x=" + this.positionX + ", y=" + this.positionY + ", alpha=" + this.alpha + ", touchable=" + this.touchable + ")";
    }
}
