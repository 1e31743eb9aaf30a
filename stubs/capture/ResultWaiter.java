// Stand-in for CameraX's capture result listener that waits for a result passing its check: its
// future completes with the first such result.
package capture;

import android.hardware.camera2.CaptureResult;

import app.camera.util.Futures;
import app.dispatch.DispatchHandler;
import completion.Completer;
import completion.ResolvableFuture;
import config.DelayConfig;

public final class ResultWaiter {
    public final DelayConfig checker;
    public Completer completer;
    public final ResolvableFuture future;

    public ResultWaiter(DelayConfig checker) {
        this.checker = checker;
        // Kind 13 stores the completer here.
        this.future = Futures.getFuture(new DispatchHandler(this, 13));
    }

    /** Returns true once the waiter is done, so the registry drops it. */
    public boolean onCaptureResult(CaptureResult result) {
        if (checker.test(result)) {
            completer.set(result);
            return true;
        }
        return false;
    }
}
