/*
 * Wraps a single non-null stroke list as a value whose equality, hash code and text all come from
 * that list, so two snapshots match exactly when their lists are equal element by element.
 */
package app.drawing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CanvasSnapshot {
    public final List strokes;

    public CanvasSnapshot(List strokes) {
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        this.strokes = strokes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CanvasSnapshot) && Intrinsics.areEqual(this.strokes, ((CanvasSnapshot) obj).strokes);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.strokes.hashCode();
    }

    @Override
    public final String toString() {
        return "CanvasSnapshot(strokes=" + this.strokes + ")";
    }
}
