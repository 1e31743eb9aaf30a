/*
 * Describes one stroke as an id, its list of samples and its style. Equality and hashing include
 * the id, so two strokes with identical samples and style but different ids are distinct.
 */
package app.drawing;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Stroke {
    public final long id;
    public final List samples;
    public final StrokeStyle style;

    public Stroke(long id, List samples, StrokeStyle style) {
        this.id = id;
        this.samples = samples;
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Stroke)) return false;
            Stroke stroke = (Stroke) obj;
            if (this.id != stroke.id || !Intrinsics.areEqual(this.samples, stroke.samples) || !Intrinsics.areEqual(this.style, stroke.style))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.style.hashCode() + ((this.samples.hashCode() + (Long.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Stroke(id=" + this.id + ", samples=" + this.samples + ", style=" + this.style + ")";
    }

    /**
     * Bits in i keep the current value: 1 for id, 2 for samples, 4 for style. For example, i = 5
     * keeps id and style and takes the new list. The result is null-checked for samples and style,
     * which the plain constructor does not do, and getClass makes a null source fail even when i
     * is 0.
     */
    public static Stroke copy(Stroke stroke, long j, ArrayList list, StrokeStyle strokeStyle, int i) {
        List samples = list;
        if ((i & 1) != 0) {
            j = stroke.id;
        }
        if ((i & 2) != 0) {
            samples = stroke.samples;
        }
        if ((i & 4) != 0) {
            strokeStyle = stroke.style;
        }
        stroke.getClass();
        Intrinsics.checkNotNullParameter(samples, "samples");
        Intrinsics.checkNotNullParameter(strokeStyle, "style");
        return new Stroke(j, samples, strokeStyle);
    }
}
