// Stand-in for CameraX's Logger: a = debug, j = warning, both to android.util.Log.
package app.camera.util;

import android.util.Log;

public final class w3_2 {
    private w3_2() {
    }

    /**
     * Always logs; CameraX's Logger first checks its minimum level.
     */
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void j(String tag, String message) {
        Log.w(tag, message);
    }
}
