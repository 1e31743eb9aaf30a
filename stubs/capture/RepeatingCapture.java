// Stand-in for CameraX's Camera2CapturePipeline pieces a 3A wait reads: the wait timeout, the
// repeating request's callbacks and the scheduler the timeout runs on.
package capture;

import java.util.concurrent.ScheduledExecutorService;

public final class RepeatingCapture {
    public final long timeoutNanos;
    public final CaptureCallbackRegistry callbacks;
    public final ScheduledExecutorService executor;

    public RepeatingCapture(long timeoutNanos, CaptureCallbackRegistry callbacks, ScheduledExecutorService executor) {
        this.timeoutNanos = timeoutNanos;
        this.callbacks = callbacks;
        this.executor = executor;
    }
}
