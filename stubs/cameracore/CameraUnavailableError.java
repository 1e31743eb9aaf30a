// Stand-in for CameraX's CameraUnavailableException.
package cameracore;

public final class CameraUnavailableError extends Exception {
    public CameraUnavailableError(Throwable cause) {
        super(cause);
    }
}
