// Stand-in for CameraX's post-capture task of the still-capture pipeline.
package capture;

public final class PostCaptureController {
    public final CameraControl control;

    public PostCaptureController(CameraControl control) {
        this.control = control;
    }
}
