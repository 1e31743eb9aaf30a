/*
 * Bundles a stroke's drawing parameters into an immutable value: a non-null PenTool plus width,
 * color and three float tuning values. Equality compares the tool by reference and the floats with
 * Float.compare. hashCode folds the fields in declaration order, and withStrokeWidth derives a
 * copy that differs only in width.
 */
package app.drawing;

import util.FloatMath;

import androidx.datastore.preferences.protobuf.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class StrokeStyle {
    public final PenTool toolKind;
    public final float strokeWidth;
    public final int color;
    public final float thinning;
    public final float smoothing;
    public final float streamline;

    public StrokeStyle(PenTool toolKind, float strokeWidth, int color, float thinning, float smoothing, float streamline) {
        Intrinsics.checkNotNullParameter(toolKind, "toolKind");
        this.toolKind = toolKind;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.thinning = thinning;
        this.smoothing = smoothing;
        this.streamline = streamline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StrokeStyle)) return false;
            StrokeStyle strokeStyle = (StrokeStyle) obj;
            // toolKind is compared by reference. The floats use Float.compare, so NaN equals NaN
            // and 0.0f differs from -0.0f.
            if (this.toolKind != strokeStyle.toolKind
                    || Float.compare(this.strokeWidth, strokeStyle.strokeWidth) != 0
                    || this.color != strokeStyle.color
                    || Float.compare(this.thinning, strokeStyle.thinning) != 0
                    || Float.compare(this.smoothing, strokeStyle.smoothing) != 0
                    || Float.compare(this.streamline, strokeStyle.streamline) != 0) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from toolKind.hashCode() * 31, folds in strokeWidth, color, thinning and
        // smoothing through the helper calls from the inside out, and adds
        // Float.hashCode(streamline) last.
        return Float.hashCode(this.streamline) + FloatMath.addFloatHash(this.smoothing,
                FloatMath.addFloatHash(this.thinning,
                        HashCombiner.combine(this.color,
                                FloatMath.addFloatHash(this.strokeWidth, this.toolKind.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "StrokeStyle(toolKind=" + this.toolKind + ", strokeWidth=" + this.strokeWidth + ", color=" + this.color + ", thinning=" + this.thinning + ", smoothing=" + this.smoothing + ", streamline=" + this.streamline + ")";
    }

    /**
     * Copies every field but strokeWidth, so for a style of width 4.0f, withStrokeWidth(style,
     * 8.0f) returns a style that matches it except for width 8.0f. The source must be non-null.
     */
    public static StrokeStyle withStrokeWidth(StrokeStyle strokeStyle, float f2) {
        PenTool toolKind = strokeStyle.toolKind;
        Intrinsics.checkNotNullParameter(toolKind, "toolKind");
        return new StrokeStyle(toolKind, f2, strokeStyle.color, strokeStyle.thinning, strokeStyle.smoothing, strokeStyle.streamline);
    }
}
