// Stand-in for url_launcher's generated message helper wrapError: turns a thrown error into the
// error reply of a channel message, [code, message, details], here the error's class name, its
// text, and its cause with the stack trace.
package app.camera.util;

import android.util.Log;

import java.util.ArrayList;

public final class W2_2 {
    private W2_2() {
    }

    /**
     * Ignores a FlutterError's own code and details, which pigeon's wrapError sends.
     */
    public static ArrayList<Object> b(Throwable error) {
        ArrayList<Object> reply = new ArrayList<>(3);
        reply.add(error.getClass().getSimpleName());
        reply.add(error.toString());
        reply.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        return reply;
    }
}
