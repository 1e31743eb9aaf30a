/*
 * Holds three non-null lists, strokes, undoHistory and redoHistory, as one immutable value. The
 * constructor and create both reject a null list with a NullPointerException from the Kotlin
 * checks. copy derives a new state by keeping the fields a bitmask selects, and equality and
 * hashing cover all three lists.
 */
package app.drawing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CanvasState {
    public final List strokes;
    public final List undoHistory;
    public final List redoHistory;

    public CanvasState(List strokes, List undoHistory, List redoHistory) {
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        Intrinsics.checkNotNullParameter(undoHistory, "undoHistory");
        Intrinsics.checkNotNullParameter(redoHistory, "redoHistory");
        this.strokes = strokes;
        this.undoHistory = undoHistory;
        this.redoHistory = redoHistory;
    }

    public static CanvasState create(List strokes, List undoHistory, List redoHistory) {
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        Intrinsics.checkNotNullParameter(undoHistory, "undoHistory");
        Intrinsics.checkNotNullParameter(redoHistory, "redoHistory");
        return new CanvasState(strokes, undoHistory, redoHistory);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CanvasState)) return false;
            CanvasState canvasState = (CanvasState) obj;
            if (!Intrinsics.areEqual(this.strokes, canvasState.strokes)
                    || !Intrinsics.areEqual(this.undoHistory, canvasState.undoHistory)
                    || !Intrinsics.areEqual(this.redoHistory, canvasState.redoHistory)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as ((strokes * 31) + undoHistory) * 31 +
        // redoHistory, so swapping the two history lists usually changes the hash.
        return this.redoHistory.hashCode() + ((this.undoHistory.hashCode() + (this.strokes.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CanvasState(strokes=" + this.strokes + ", undoHistory=" + this.undoHistory + ", redoHistory=" + this.redoHistory + ")";
    }

    /**
     * Each set bit in i keeps the current field instead of the argument: 1 for strokes, 2 for
     * undoHistory, 4 for redoHistory. For example, i = 6 takes only the new strokes list, and the
     * ignored arguments may be null.
     */
    public static CanvasState copy(CanvasState canvasState, List list, List list2, List redoHistory, int i) {
        if ((i & 1) != 0) {
            list = canvasState.strokes;
        }
        if ((i & 2) != 0) {
            list2 = canvasState.undoHistory;
        }
        List list3 = (i & 4) != 0 ? canvasState.redoHistory : redoHistory;
        // Throws NullPointerException for a null source even when i is 0 and no field is read.
        canvasState.getClass();
        return create(list, list2, list3);
    }
}
