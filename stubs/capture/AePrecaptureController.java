// Stand-in for CameraX's AE precapture task of the still-capture pipeline.
package capture;

public final class AePrecaptureController {
    public final CameraControl control;
    public final PrecaptureState state = new PrecaptureState();

    public AePrecaptureController(CameraControl control) {
        this.control = control;
    }
}
