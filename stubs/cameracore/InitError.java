// Stand-in for CameraX's InitializationException.
package cameracore;

public final class InitError extends Exception {
    public InitError(Throwable cause) {
        super(cause);
    }
}
