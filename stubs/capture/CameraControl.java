// Stand-in for the parts of CameraX's Camera2CameraControl the capture pipeline reaches: the AE
// precapture listener and the post-capture action.
package capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraControl {
    public final PrecaptureListener precaptureListener = new PrecaptureListener();
    public final Function0<Unit> postCapture;

    public CameraControl(Function0<Unit> postCapture) {
        this.postCapture = postCapture;
    }
}
