/*
 * Holds the canvas's selection and drag state, plus geometry helpers for hit tests: boxes around
 * strokes and a test for points inside a lasso path.
 */
package app.selection;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.drawing.Stroke;
import app.drawing.StrokeSample;

import java.util.List;

/**
 * The canvas's selection state: handleDragging is true while a selection handle is being dragged,
 * selection is the current selection, transform the transform of the drag in progress.
 */
public final class SelectionState {
    public boolean handleDragging;
    public Selection selection;
    public SelectionTransform transform;

    /**
     * Box around the stroke's sample points, or null for a stroke with no samples.
     */
    public static RectF strokeBounds(Stroke stroke) {
        List samples = stroke.samples;
        if (samples.isEmpty()) {
            return null;
        }
        StrokeSample first = (StrokeSample) samples.get(0);
        // Starts from a zero-size box at the first sample; union(x, y) then stretches it to take
        // in each point.
        RectF bounds = new RectF(first.x, first.y, first.x, first.y);
        for (Object obj : samples) {
            StrokeSample sample = (StrokeSample) obj;
            bounds.union(sample.x, sample.y);
        }
        return bounds;
    }

    /**
     * Union of the strokes' sample boxes; null when no stroke has samples.
     */
    public static RectF unionBounds(List strokes) {
        RectF union = null;
        // Strokes with no samples are skipped, so a list of only empty strokes gives null rather
        // than an empty box.
        for (Object obj : strokes) {
            RectF bounds = strokeBounds((Stroke) obj);
            if (bounds == null) {
                continue;
            }
            // e.g. a horizontal stroke's box (0,5,10,5) joined with a dot's box (20,0,20,0) gives
            // (0,0,20,5).
            if (union == null) {
                union = new RectF(bounds);
            } else {
                // Each side by itself: RectF.union would skip the empty box of a straight stroke.
                union.set(Math.min(union.left, bounds.left), Math.min(union.top, bounds.top), Math.max(union.right, bounds.right), Math.max(union.bottom, bounds.bottom));
            }
        }
        return union;
    }

    /**
     * Whether (x, y) lies inside the closed lasso path, tested on the pixel region the path fills.
     */
    public static boolean pathContains(Path path, float x, float y) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The clip box reaches one pixel past the rounded-out bounds, so setPath does not cut off
        // the path's edge pixels.
        Region clip = new Region((int) Math.floor(bounds.left) - 1, (int) Math.floor(bounds.top) - 1, (int) Math.ceil(bounds.right) + 1, (int) Math.ceil(bounds.bottom) + 1);
        Region region = new Region();
        // Fills the path, using its fill type, into pixels inside clip; containment is then a
        // pixel lookup.
        region.setPath(path, clip);
        // The point is rounded to the nearest pixel; e.g. (3.6, 2.4) is tested as (4, 2).
        return region.contains(Math.round(x), Math.round(y));
    }
}
