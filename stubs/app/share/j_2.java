// Stand-in for the callback of CameraX's dual-surface node that hands an edge's surface to its
// surface request (index 0 preview, 1 secondary, 2 video); a failed edge tells the request no
// surface will come.
package app.share;

import android.view.Surface;

import com.google.common.util.concurrent.FutureCallback;

import app.camera.util.w3_2;

public final class j_2 implements FutureCallback<Surface> {
    public final z.q0_2 request;
    public final int index;

    public j_2(z.q0_2 request, int index) {
        this.request = request;
        this.index = index;
    }

    @Override
    public void onSuccess(Surface surface) {
        if (request != null) {
            request.provideSurface(surface);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        w3_2.j("DualSurfaceProcessorNode", "Failed to get the surface of output " + index + ": " + t);
        if (request != null) {
            request.willNotProvideSurface(t);
        }
    }
}
