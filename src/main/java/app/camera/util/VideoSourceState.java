/*
 * Turns the int form of a video source state into its constant's name.
 */
package app.camera.util;

/**
 * The Recorder's video source state, an enum the shrinker turned into an int (1 ACTIVE_STREAMING,
 * 2 ACTIVE_NON_STREAMING, 3 INACTIVE, 0 for null); name gives its name.
 */
public final class VideoSourceState {
    private VideoSourceState() {
    }

    public static String name(int state) {
        switch (state) {
            case 1:
                return "ACTIVE_STREAMING";
            case 2:
                return "ACTIVE_NON_STREAMING";
            case 3:
                return "INACTIVE";
            // 0 and any value outside 1..3 both read as "null".
            default:
                return "null";
        }
    }
}
