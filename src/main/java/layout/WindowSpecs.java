/*
 * Turns an optional region into an opaque overlay window spec sized and placed to that region.
 * Null gives a size of -1 by -1 at the origin.
 */
package layout;

import overlay.OverlayBoundsSpec;
import overlay.OverlayWindowSpec;

public abstract class WindowSpecs {

    /**
     * A window over the given region, or over the whole screen when there is none.
     */
    public static OverlayWindowSpec forBounds(OverlayBoundsSpec bounds, boolean touchable) {
        if (bounds == null) {
            return new OverlayWindowSpec(-1, -1, 0, 0, 1.0f, touchable);
        }
        return new OverlayWindowSpec(bounds.right - bounds.left, bounds.bottom - bounds.top, bounds.left, bounds.top, 1.0f, touchable);
    }
}
