/*
 * Holds the active tool settings: width, color, three float tuning values, and an eraser mode,
 * eraser shape and lasso mode that the main constructor rejects when null. The bitmask constructor
 * fills defaults for the chosen arguments. copy derives a new config by keeping the fields a
 * bitmask selects, always carrying over thinning, smoothing and streamline from the source.
 * Equality and hashing cover all eight fields.
 */
package app.drawing;

import android.graphics.Color;

import util.FloatMath;

import androidx.datastore.preferences.protobuf.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class ToolConfig {
    public final float strokeWidth;
    public final int color;
    public final float thinning;
    public final float smoothing;
    public final float streamline;
    public final EraserMode eraserMode;
    public final EraserShape eraserShape;
    public final LassoMode lassoMode;

    public ToolConfig(float strokeWidth, int color, float thinning, float smoothing, float streamline, EraserMode eraserMode, EraserShape eraserShape, LassoMode lassoMode) {
        Intrinsics.checkNotNullParameter(eraserMode, "eraserMode");
        Intrinsics.checkNotNullParameter(eraserShape, "eraserShape");
        Intrinsics.checkNotNullParameter(lassoMode, "lassoMode");
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.thinning = thinning;
        this.smoothing = smoothing;
        this.streamline = streamline;
        this.eraserMode = eraserMode;
        this.eraserShape = eraserShape;
        this.lassoMode = lassoMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ToolConfig)) return false;
            ToolConfig toolConfig = (ToolConfig) obj;
            // The three mode fields are compared by reference and the floats with Float.compare,
            // so NaN settings compare equal and 0.0f differs from -0.0f.
            if (Float.compare(this.strokeWidth, toolConfig.strokeWidth) != 0
                    || this.color != toolConfig.color
                    || Float.compare(this.thinning, toolConfig.thinning) != 0
                    || Float.compare(this.smoothing, toolConfig.smoothing) != 0
                    || Float.compare(this.streamline, toolConfig.streamline) != 0
                    || this.eraserMode != toolConfig.eraserMode
                    || this.eraserShape != toolConfig.eraserShape
                    || this.lassoMode != toolConfig.lassoMode) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the eight fields in declaration order. Float.hashCode(strokeWidth) * 31 feeds the
        // helper calls for color and the three floats, and then eraserMode, eraserShape and
        // lassoMode are each added after a further multiply by 31.
        return this.lassoMode.hashCode() + ((this.eraserShape.hashCode() + ((this.eraserMode.hashCode() + FloatMath.addFloatHash(this.streamline, FloatMath.addFloatHash(this.smoothing, FloatMath.addFloatHash(this.thinning, HashCombiner.combine(this.color, Float.hashCode(this.strokeWidth) * 31, 31), 31), 31), 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ToolConfig(strokeWidth=" + this.strokeWidth + ", color=" + this.color + ", thinning=" + this.thinning + ", smoothing=" + this.smoothing + ", streamline=" + this.streamline + ", eraserMode=" + this.eraserMode + ", eraserShape=" + this.eraserShape + ", lassoMode=" + this.lassoMode + ")";
    }

    /**
     * Bits in i2 keep the current value: 1 for width, 2 for color, 32 for eraser mode, 64 for
     * eraser shape, 128 for lasso mode. Bits 4, 8 and 16 have no effect, because the float tuning
     * values are always copied. For example, i2 = 225 (1 + 32 + 64 + 128) replaces only the color,
     * and the null mode arguments are ignored.
     */
    public static ToolConfig copy(ToolConfig toolConfig, float f2, int i, EraserMode eraserMode, EraserShape eraserShape, LassoMode lassoMode, int i2) {
        if ((i2 & 1) != 0) f2 = toolConfig.strokeWidth;
        if ((i2 & 2) != 0) i = toolConfig.color;
        if ((i2 & 32) != 0) eraserMode = toolConfig.eraserMode;
        if ((i2 & 64) != 0) eraserShape = toolConfig.eraserShape;
        if ((i2 & 128) != 0) lassoMode = toolConfig.lassoMode;
        // These checks run after the kept values are filled in, so a null mode argument fails only
        // when its keep bit is clear.
        Intrinsics.checkNotNullParameter(eraserMode, "eraserMode");
        Intrinsics.checkNotNullParameter(eraserShape, "eraserShape");
        Intrinsics.checkNotNullParameter(lassoMode, "lassoMode");
        return new ToolConfig(f2, i, toolConfig.thinning, toolConfig.smoothing, toolConfig.streamline, eraserMode, eraserShape, lassoMode);
    }

    // Bits in i2 select the default for the matching argument.
    public ToolConfig(float f2, int i, EraserMode eraserMode, EraserShape eraserShape, LassoMode lassoMode, int i2) {
        // Bit 1 sets width to 5.0f and bit 2 sets color to Color.BLACK. Bits 32, 64 and 128 select
        // PIXEL, CIRCLE and PATH. Thinning, smoothing and streamline are always 0.5f.
        this((i2 & 1) != 0 ? 5.0f : f2, (i2 & 2) != 0 ? Color.BLACK : i, 0.5f, 0.5f, 0.5f,
                (i2 & 32) != 0 ? EraserMode.PIXEL : eraserMode, (i2 & 64) != 0 ? EraserShape.CIRCLE : eraserShape, (i2 & 128) != 0 ? LassoMode.PATH : lassoMode);
    }
}
