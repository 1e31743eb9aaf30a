// Stand-in for two things the shrinker named alike: a callback merged with a kind (kind 1: the
// SurfaceOutput of a dual-surface node's edge is ready; it goes to the node's surface processor, held
// in the node's view slot) and, as a type, AppCompat's ActionMode.Callback.
package P;

import com.google.common.util.concurrent.FutureCallback;

import app.camera.util.w3_2;
import app.share.ShareHandler;

import java.util.concurrent.CancellationException;

public final class q_2 implements FutureCallback<Object> {
    public final Object host;
    public final int kind;
    public final Object edge;

    public q_2(Object host, int kind, Object edge) {
        this.host = host;
        this.kind = kind;
        this.edge = edge;
    }

    @Override
    public void onSuccess(Object output) {
        ((app.share.q_2) ((ShareHandler) host).view).onOutputSurface((SurfaceOutput) output);
    }

    @Override
    public void onFailure(Throwable t) {
        // Any cancellation is logged at debug; CameraX does so only for a video-capture output and
        // warns otherwise.
        if (t instanceof CancellationException) {
            w3_2.a("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
        } else {
            w3_2.j("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. " + t);
        }
    }
}
