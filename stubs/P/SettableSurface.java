// Stand-in for CameraX's SettableSurface: a deferrable surface whose Surface is set later; c() is
// the future of that Surface.
package P;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class SettableSurface extends F.d0_2 {
    private final SettableFuture<Surface> surface = SettableFuture.create();

    public ListenableFuture<Surface> c() {
        return surface;
    }

    public boolean setSurface(Surface provided) {
        return surface.set(provided);
    }
}
