/*
 * Lets an overlay window's layout reach into the display cutout on the short edges by setting the
 * API 28 cutout mode on the given params.
 */
package compat;

import android.view.WindowManager;

/**
 * Window settings that exist from API 28 (P); callers check the version first.
 */
public abstract class Api28Params {

    /**
     * Lets the overlay extend into the display cutout on the short edges, so it covers the whole
     * screen.
     */
    public static void apply(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
