/*
 * Maps the int form of an encoder state to an ordinal and to a name for display.
 */
package app.camera.util;

/**
 * CameraX's encoder state, an enum the shrinker turned into an int (1 CONFIGURED to 9 RELEASED, 0
 * for null): its ordinal and its name.
 */
public final class EncoderState {
    private EncoderState() {
    }

    /** Value 1 is ordinal 0; 0 stands for null and has none. */
    public static int ordinal(int value) {
        // 0 has no constant, so asking its ordinal fails as ordinal() on null would; e.g. 3
        // (PAUSED) gives 2.
        if (value == 0) {
            throw new NullPointerException("ordinal of a null enum");
        }
        return value - 1;
    }

    public static String name(int state) {
        String[] names = {"null", "CONFIGURED", "STARTED", "PAUSED", "STOPPING", "PENDING_START",
                "PENDING_START_PAUSED", "PENDING_RELEASE", "ERROR", "RELEASED"};
        // Values outside 0..9 fall back to their digits; e.g. 12 gives "12".
        return state >= 0 && state < names.length ? names[state] : String.valueOf(state);
    }
}
