package numeric;

/** The shrinker's outline of the failure an encoder with no supported values throws. */
public final class FloatMath {
    private FloatMath() {
    }

    public static RuntimeException failure(Object value) {
        return new UnsupportedOperationException("No encoder for value of type "
                + (value == null ? "null" : value.getClass().getName()));
    }
}
