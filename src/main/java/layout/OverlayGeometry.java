/*
 * Computes where the docked floating button sits on screen, as pure static functions of the screen
 * bounds and the dock state.
 */
package layout;

import kotlin.ranges.RangesKt;
import overlay.DockSide;
import overlay.DockState;
import overlay.OverlayBounds;
import overlay.OverlayWindowSpec;

/**
 * Placement of the floating button: docked flush to the left or right screen edge, its top kept
 * on screen.
 */
public abstract class OverlayGeometry {

    /**
     * Keeps a window of the given height inside the screen's top and bottom. A screen shorter
     * than the window pins it to the top.
     */
    public static int clampOffset(int offsetY, OverlayBounds screen, int height) {
        // With top 0, bottom 2000 and height 200, an offset of 1900 becomes 1800 and -50 becomes
        // 0; on a screen 100 tall the upper bound is raised to top.
        return RangesKt.coerceIn(offsetY, screen.top, Math.max(screen.top, screen.bottom - height));
    }

    /**
     * The docked button's window: against the left edge or ending at the right edge, at the
     * clamped offset, opaque and touchable.
     */
    public static OverlayWindowSpec buttonFrame(OverlayBounds screen, DockState dock, int width, int height) {
        // A right-docked button 120 wide on a 1080-wide screen gets x = 960.
        int x = dock.side == DockSide.LEFT ? screen.left : screen.right - width;
        return new OverlayWindowSpec(width, height, x, clampOffset(dock.offsetY, screen, height), 1.0f, true);
    }
}
