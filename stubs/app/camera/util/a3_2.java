// Stand-in for CameraX's Preconditions.checkState (f): fails with the message when the state does
// not hold.
package app.camera.util;

public final class a3_2 {
    private a3_2() {
    }

    public static void f(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
