// Stand-in for CameraX's AE precapture listener: holds the completer of the precapture future and
// completes it with the result that ends the precapture sequence.
package capture;

import completion.Completer;

public final class PrecaptureListener {
    private Completer completer;

    public synchronized void setCompleter(Completer completer) {
        this.completer = completer;
    }

    public void onPrecaptureDone(Object result) {
        Completer done;
        synchronized (this) {
            done = completer;
            completer = null;
        }
        if (done != null) {
            done.set(result);
        }
    }
}
