/*
 * Shared Brush instances for every stroke; they keep no per-stroke state, since shapeStroke makes
 * a new Path and Paint on each call. filled picks the pressure-shaped outline, and alpha 96 of 255
 * makes the highlighter translucent.
 */
package brush;

import android.graphics.Paint;

/**
 * The brushes EraserController.brushFor hands out.
 */
public final class BrushPreset {
    // Ballpoint: an even, opaque line with round ends.
    public static final Brush PRIMARY = new Brush(false, 255, Paint.Cap.ROUND);
    // Highlighter: a flat-ended, see-through band.
    public static final Brush ALTERNATE = new Brush(false, 96, Paint.Cap.SQUARE);
    // Ink and the rest: a filled outline whose width follows the pressure.
    public static final Brush DEFAULT = new Brush(true, 255, Paint.Cap.ROUND);

    private BrushPreset() {
    }
}
