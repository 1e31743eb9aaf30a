// Stand-in for CameraX's CameraXExecutors.mainThreadExecutor (e): runs tasks on the main looper.
package app.camera.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class s2_2 {
    private s2_2() {
    }

    /**
     * Makes a new executor on each call; CameraX's is one shared instance.
     */
    public static Executor e() {
        Handler handler = new Handler(Looper.getMainLooper());
        return command -> {
            if (!handler.post(command)) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        };
    }
}
