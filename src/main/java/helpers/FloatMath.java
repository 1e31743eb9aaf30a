package helpers;

/** The shrinker's outline of string concatenation. */
public final class FloatMath {
    private FloatMath() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
