/*
 * Picks the window type an overlay window must use on the running API level; the deprecated
 * constant is read only on older releases.
 */
package app.camera.util;

import android.os.Build;
import android.view.WindowManager;

public abstract class OverlayTypes {

    /**
     * The overlay window type: TYPE_APPLICATION_OVERLAY from API 26 (O), TYPE_PHONE before.
     */
    @SuppressWarnings("deprecation")
    public static int getOverlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
