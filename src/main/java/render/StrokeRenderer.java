/*
 * Asks the brush to turn a stroke's samples and style into a PathResult, then draws the path with
 * the paint that came with it. Stroked and filled results take the same drawPath call, each with
 * its own path and paint.
 */
package render;

import android.graphics.Canvas;

import app.camera.util.PathResult;
import app.drawing.FilledPath;
import app.drawing.Stroke;
import app.drawing.StrokedPath;

import brush.Brush;

import kotlin.NoWhenBranchMatchedException;

/**
 * Draws committed strokes with the brush of their tool.
 */
public final class StrokeRenderer {
    // drawStroke is static and draws with the brush's own paint, so the view's flags are not kept.
    public StrokeRenderer(int paintFlags) {
    }

    public static void drawStroke(Canvas canvas, Stroke stroke, Brush brush) {
        PathResult result = brush.shapeStroke(stroke.samples, stroke.style);
        if (result instanceof StrokedPath) {
            canvas.drawPath(((StrokedPath) result).path, ((StrokedPath) result).paint);
        } else if (result instanceof FilledPath) {
            canvas.drawPath(((FilledPath) result).path, ((FilledPath) result).paint);
        } else {
            // Any other PathResult subtype throws, so a new subtype needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
