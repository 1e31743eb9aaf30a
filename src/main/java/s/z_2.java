package s;

/**
 * Shrinker outline: the ordinal of an enum the shrinker turned into an int (value 1 is ordinal 0;
 * 0 stands for null and has none).
 */
public final class z_2 {
    private z_2() {
    }

    public static int h(int value) {
        if (value == 0) {
            throw new NullPointerException("ordinal of a null enum");
        }
        return value - 1;
    }
}
