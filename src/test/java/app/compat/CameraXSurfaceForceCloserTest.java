/*
 * SurfaceForceCloser closes every surface in a list when a quirk calls for it, and otherwise
 * closes none. It is built from two quirk sets (c_2), the first of general camera quirks and the
 * second of texture-view quirks, or from three booleans. The tests check which quirk in which set
 * triggers the closing.
 */
package app.compat;

import static org.junit.Assert.*;

import F.d0_2;
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import java.util.ArrayList;
import java.util.List;
import o3.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraXSurfaceForceCloserTest {

    /**
     * Runs the closer over two fresh surfaces, checks that both end in the same state (all closed
     * or none), and returns whether they were closed.
     */
    private static boolean closes(c_2 quirks, c_2 textureViewQuirks) {
        ArrayList<d0_2> surfaces = new ArrayList<>(List.of(new d0_2(), new d0_2()));
        new SurfaceForceCloser(quirks, textureViewQuirks).closeSurfaces(surfaces);
        assertEquals(surfaces.get(0).isClosed(), surfaces.get(1).isClosed());
        return surfaces.get(0).isClosed();
    }

    @Test
    public void surfacesCloseOnlyWhenAQuirkApplies() {
        c_2 none = new c_2(List.of());
        assertFalse(closes(none, none));
        // PreviewOrientationIncorrectQuirk or ConfigureSurfaceToSecondarySessionFailQuirk in the
        // first set, or TextureViewIsClosedQuirk in the second, triggers closing.
        assertTrue(closes(new c_2(List.of(new PreviewOrientationIncorrectQuirk())), none));
        assertTrue(closes(new c_2(List.of(new ConfigureSurfaceToSecondarySessionFailQuirk())), none));
        assertTrue(closes(none, new c_2(List.of(new TextureViewIsClosedQuirk()))));
        // Swapping the sets triggers nothing, so each quirk counts only in its own set.
        assertFalse(closes(new c_2(List.of(new TextureViewIsClosedQuirk())), new c_2(List.of(new PreviewOrientationIncorrectQuirk()))));
        // With the first flag true and a null list, closeSurfaces returns without throwing.
        new SurfaceForceCloser(true, false, false).closeSurfaces(null);
    }
}
