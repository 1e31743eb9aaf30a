// Stand-in for a CameraX still capture request: the capture mode and the completer the submitter
// finishes once the capture is done.
package capture;

import completion.Completer;

public final class StillCaptureRequest {
    public final int mode;
    public final Completer completer;

    public StillCaptureRequest(int mode, Completer completer) {
        this.mode = mode;
        this.completer = completer;
    }
}
