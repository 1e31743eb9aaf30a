// Stand-in for the step of CameraX's SurfaceEdge that turns the edge's surface into a SurfaceOutput
// of the given size and transforms; the input surface counts as in use while the output is alive.
package P;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class m_2 implements AsyncFunction<Surface, SurfaceOutput> {
    public final o_2 edge;
    public final SettableSurface inputSurface;
    public final Size size;
    public final z.i_2 primaryTransform;
    public final z.i_2 secondaryTransform;

    public m_2(o_2 edge, SettableSurface inputSurface, Size size, z.i_2 primaryTransform, z.i_2 secondaryTransform) {
        this.edge = edge;
        this.inputSurface = inputSurface;
        this.size = size;
        this.primaryTransform = primaryTransform;
        this.secondaryTransform = secondaryTransform;
    }

    @Override
    public ListenableFuture<SurfaceOutput> apply(Surface surface) {
        edge.b();
        // Only the closed check is done; CameraX raises the surface's use count here and lowers it
        // when the output closes.
        if (inputSurface.isClosed()) {
            return Futures.immediateFailedFuture(new IllegalStateException("Surface is closed"));
        }
        return Futures.immediateFuture(new SurfaceOutput(surface, size, primaryTransform, secondaryTransform));
    }
}
