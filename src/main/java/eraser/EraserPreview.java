/*
 * Holds the sample list, radius and shape of an eraser preview as one value, and compares, hashes
 * and prints those three fields together.
 */
package eraser;

import util.FloatMath;

import app.drawing.EraserShape;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EraserPreview {
    public final List samples;
    public final float radius;
    public final EraserShape shape;

    /**
     * The sample list may be null; only the shape is checked for null.
     */
    public EraserPreview(List list, float f, EraserShape eraserShape) {
        Intrinsics.checkNotNullParameter(eraserShape, "shape");
        this.samples = list;
        this.radius = f;
        this.shape = eraserShape;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EraserPreview)) {
            return false;
        }
        EraserPreview eraserPreview = (EraserPreview) obj;
        // Float.compare treats NaN radii as equal and tells 0.0 apart from -0.0, which keeps
        // equals consistent with hashCode.
        return Intrinsics.areEqual(this.samples, eraserPreview.samples) && Float.compare(this.radius, eraserPreview.radius) == 0 && this.shape == eraserPreview.shape;
    }

    @Override
    public final int hashCode() {
        // A null sample list hashes as 0, so it matches the null case in equals.
        return this.shape.hashCode() + FloatMath.addFloatHash(this.radius, (this.samples == null ? 0 : this.samples.hashCode()) * 31, 31);
    }

    @Override
    public final String toString() {
        return "EraserPreview(samples=" + String.valueOf(this.samples) + ", radius=" + this.radius + ", shape=" + this.shape + ")";
    }
}
