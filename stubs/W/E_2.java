// Stand-in for CameraX's Recorder, the parts its video-source state change reaches: l0 = video
// source state (1 active streaming, 2 active non-streaming, 3 inactive), C = the active surface,
// g0 = pending configuration, a0 = needs a reset before the next start, r = in-progress recording,
// Z = the non-streaming timeout, G = the video encoder.
package W;

import d0.y_2;

import java.util.concurrent.Future;

public final class E_2 {
    public int l0;
    public Object C;
    public C_2 g0;
    public boolean a0;
    public h r;
    public Future Z;
    public y_2 G;

    /**
     * Resets the video pipeline: the encoder is released and no reset is pending any more; with
     * restart, a new configuration is pending.
     */
    public void v(boolean restart) {
        if (G != null) {
            G.release();
            G = null;
        }
        a0 = false;
        if (restart) {
            g0 = new C_2();
        }
    }

    /** Finalizes the recording with the error code and cause; it stops being in progress. */
    public void s(h recording, int error, Throwable cause) {
        if (recording.finalized) {
            return;
        }
        recording.finalized = true;
        recording.error = error;
        recording.cause = cause;
        if (r == recording) {
            r = null;
        }
    }

    /** Tells the encoder that its source stopped sending frames. */
    public static void r(y_2 encoder) {
        encoder.signalSourceStopped();
    }
}
