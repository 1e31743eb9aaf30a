/*
 * An immutable width and height pair with value equality and a hash built from both.
 */
package overlay;

/** 叠加内容的尺寸。 */
public final class OverlayContentSize {

    public final int width;
    public final int height;

    public OverlayContentSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayContentSize)) {
            return false;
        }
        OverlayContentSize overlayContentSize = (OverlayContentSize) obj;
        return this.width == overlayContentSize.width && this.height == overlayContentSize.height;
    }

    @Override
    public final int hashCode() {
        // Computes width times 31 plus height. For width 2 and height 3 that is 65, while swapping
        // them gives 3*31+2 = 95, so transposed sizes usually hash apart.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "OverlayContentSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
