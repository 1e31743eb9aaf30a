// Stand-in for CameraX's Threads.checkMainThread (a): fails when not called on the main thread.
package app.camera.util;

import android.os.Looper;

public final class q2_2 {
    private q2_2() {
    }

    public static void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
