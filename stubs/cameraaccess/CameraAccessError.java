// Stand-in for CameraX's CameraAccessExceptionCompat: a camera could not be reached.
package cameraaccess;

public final class CameraAccessError extends Exception {
    public CameraAccessError(Throwable cause) {
        super(cause);
    }
}
