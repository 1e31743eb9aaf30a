/*
 * Decides once, at construction, whether any of three camera quirks applies, and closes a list of
 * deferrable surfaces only in that case. The flags are final, so closeSurfaces behaves the same
 * way on every call to a given instance.
 */
package app.compat;

import F.d0_2;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;

import app.camera.util.w3_2;

import o3.c_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class SurfaceForceCloser {

    public final boolean hasTextureViewIsClosedQuirk;
    public final boolean hasPreviewOrientationIncorrectQuirk;
    public final boolean hasConfigureSurfaceToSecondarySessionFailQuirk;

    public SurfaceForceCloser(c_2 quirks, c_2 textureViewQuirks) {
        // TextureViewIsClosedQuirk is looked up in the second argument and the other two quirks in
        // the first, each by calling j with the quirk class.
        this.hasTextureViewIsClosedQuirk = textureViewQuirks.j(TextureViewIsClosedQuirk.class);
        this.hasPreviewOrientationIncorrectQuirk = quirks.j(PreviewOrientationIncorrectQuirk.class);
        this.hasConfigureSurfaceToSecondarySessionFailQuirk = quirks.j(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    /**
     * Takes the three flags directly, with no quirk lookup.
     */
    public SurfaceForceCloser(boolean textureViewIsClosed, boolean previewOrientationIncorrect, boolean configureSurfaceFails) {
        this.hasTextureViewIsClosedQuirk = textureViewIsClosed;
        this.hasPreviewOrientationIncorrectQuirk = previewOrientationIncorrect;
        this.hasConfigureSurfaceToSecondarySessionFailQuirk = configureSurfaceFails;
    }

    // Closes every surface in the list when any of the quirks applies.
    public void closeSurfaces(ArrayList list) {
        if (this.hasTextureViewIsClosedQuirk || this.hasPreviewOrientationIncorrectQuirk || this.hasConfigureSurfaceToSecondarySessionFailQuirk) {
            // A null list does nothing and logs nothing, while an empty list still logs.
            if (list != null) {
                // Each element is cast to d0_2 before a() is called, so an element of another type
                // throws ClassCastException after the earlier ones were already handled.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((d0_2) it.next()).a();
                }
                w3_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }
}
