/*
 * Writes a named float value to the debug log under the tag "DebugUtils".
 */
package diagnostics;

import android.util.Log;

/** Debug log of one named measurement. */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static void log(String name, float value) {
        Log.d("DebugUtils", name + ": " + value);
    }
}
