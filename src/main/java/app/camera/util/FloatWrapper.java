/*
 * Keeps an options builder's value, cast to Float.
 */
package app.camera.util;

public final class FloatWrapper {
    public final Float value;

    public FloatWrapper(config.OptionsBuilder source) {
        this.value = (Float) source.value;
    }
}
