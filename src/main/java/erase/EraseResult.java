/*
 * Carries an eraser pass's result as two untyped collections, both fixed at construction.
 */
package erase;

import java.util.List;
import java.util.Set;

/**
 * Outcome of one eraser pass: the stroke pieces to add and the ids of the strokes to remove.
 */
public final class EraseResult {
    public final List added;
    public final Set removedIds;

    public EraseResult(List added, Set removedIds) {
        this.added = added;
        this.removedIds = removedIds;
    }
}
