package app.drawing;

import java.util.List;

import g5.i_2;

/**
 * Equality and hash follow the strokes list alone; the list is kept by reference, so changing it
 * changes both.
 */
public final class CanvasSnapshot {
    public final List strokes;

    public CanvasSnapshot(List strokes) {
        i_2.e(strokes, "strokes");
        this.strokes = strokes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CanvasSnapshot) && i_2.a(this.strokes, ((CanvasSnapshot) obj).strokes);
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
