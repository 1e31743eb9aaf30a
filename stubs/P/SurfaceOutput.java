// Stand-in for CameraX's SurfaceOutput of a dual-surface node: the surface a processor draws into,
// its size and the transforms of the primary and secondary inputs.
package P;

import android.util.Size;
import android.view.Surface;

public final class SurfaceOutput {
    public final Surface surface;
    public final Size size;
    public final z.i_2 primaryTransform;
    public final z.i_2 secondaryTransform;

    public SurfaceOutput(Surface surface, Size size, z.i_2 primaryTransform, z.i_2 secondaryTransform) {
        this.surface = surface;
        this.size = size;
        this.primaryTransform = primaryTransform;
        this.secondaryTransform = secondaryTransform;
    }
}
