// Stand-in for CameraX's shutdown state: the init task (cancelled on shutdown), the camera
// repository whose cameras are released, and the executor the shutdown completes on.
package core;

import android.os.CancellationSignal;

import impl.ResourceRegistry;

import java.util.concurrent.Executor;

public final class CameraShutdownHandler {
    public final CancellationSignal initTask = new CancellationSignal();
    public final ResourceRegistry registry;
    public final Executor executor;

    public CameraShutdownHandler(ResourceRegistry registry, Executor executor) {
        this.registry = registry;
        this.executor = executor;
    }
}
