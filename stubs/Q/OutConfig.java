// Stand-in for CameraX's DualSurfaceProcessorNode.OutConfig: c = output size, d = crop rect,
// f = rotation in degrees, g = mirroring.
package Q;

import android.graphics.Rect;
import android.util.Size;

public final class OutConfig {
    public final Size c;
    public final Rect d;
    public final int f;
    public final boolean g;

    public OutConfig(Size size, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.c = size;
        this.d = cropRect;
        this.f = rotationDegrees;
        this.g = mirroring;
    }
}
