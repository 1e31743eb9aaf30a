// Stand-in for CameraX's SurfaceRequest: a consumer asks for a Surface; the producer provides one or
// says it will not.
package z;

import android.view.Surface;

import com.google.common.util.concurrent.SettableFuture;

public final class q0_2 {
    public final SettableFuture<Surface> surface = SettableFuture.create();

    public boolean provideSurface(Surface provided) {
        return surface.set(provided);
    }

    /**
     * Takes a reason here; CameraX's willNotProvideSurface takes none.
     */
    public boolean willNotProvideSurface(Throwable reason) {
        return surface.setException(reason);
    }
}
