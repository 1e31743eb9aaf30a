/*
 * Adds the float's hash to acc, then multiplies; int overflow wraps around.
 */
package util;

/** The shrinker's outline of one step of a hash fold over a float. */
public final class FloatMath {
    private FloatMath() {
    }

    public static int addFloatHash(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }
}
