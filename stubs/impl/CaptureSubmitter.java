// Stand-in for CameraX's capture request submitter (the camera control's still-capture entry).
package impl;

import capture.StillCaptureRequest;

public interface CaptureSubmitter {
    void submit(StillCaptureRequest request);
}
