/*
 * Builds, without throwing it, the exception for a value no encoder handles, naming its runtime
 * class or "null".
 */
package app.camera.util;

/** The failure an encoder with no supported values throws. */
public final class Encoders {
    private Encoders() {
    }

    public static RuntimeException noEncoderFor(Object value) {
        return new UnsupportedOperationException("No encoder for value of type "
                + (value == null ? "null" : value.getClass().getName()));
    }
}
