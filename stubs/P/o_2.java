// Stand-in for CameraX's SurfaceEdge: g = stream spec, c = has a camera transform, j = a consumer is
// linked, l = its input surface, e = the future of that surface; b() fails once the edge is closed,
// a() also requires the main thread.
package P;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import app.camera.util.q2_2;

public final class o_2 {
    public final F.StreamSpec g;
    public final boolean c;
    public boolean j;
    public final SettableSurface l;
    public final ListenableFuture<Surface> e;
    private boolean closed;

    public o_2(F.StreamSpec streamSpec, boolean hasCameraTransform, SettableSurface surface) {
        this.g = streamSpec;
        this.c = hasCameraTransform;
        this.l = surface;
        this.e = surface.c();
    }

    public void a() {
        q2_2.a();
        b();
    }

    public void b() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    public void close() {
        closed = true;
        l.a();
    }
}
