/*
 * Image type constants whose getNumber returns their fixed code, 0 through 3.
 */
package app.camera.util;

public enum ImageType implements EnumLite {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    ImageType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
