package A2;

/**
 * Shrinker outlines. v: the name of the Recorder's video source state, an enum the shrinker turned
 * into an int (1 ACTIVE_STREAMING, 2 ACTIVE_NON_STREAMING, 3 INACTIVE, 0 for null).
 */
public final class o_2 {
    private o_2() {
    }

    public static String v(int state) {
        switch (state) {
            case 1:
                return "ACTIVE_STREAMING";
            case 2:
                return "ACTIVE_NON_STREAMING";
            case 3:
                return "INACTIVE";
            default:
                return "null";
        }
    }
}
