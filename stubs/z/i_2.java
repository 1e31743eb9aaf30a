// Stand-in for the input transform of a CameraX surface output: the input size, its crop rect, the
// camera the transform comes from (or none), the rotation in degrees and the mirroring.
package z;

import android.graphics.Rect;
import android.util.Size;

public final class i_2 {
    public final Size size;
    public final Rect cropRect;
    public final F.G_2 camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public i_2(Size size, Rect cropRect, F.G_2 camera, int rotationDegrees, boolean mirroring) {
        this.size = size;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
