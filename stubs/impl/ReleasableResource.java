// Stand-in for a CameraX camera held by the camera repository: release() answers a future that
// completes once the camera has let go of its resources.
package impl;

import com.google.common.util.concurrent.ListenableFuture;

public interface ReleasableResource {
    ListenableFuture release();
}
