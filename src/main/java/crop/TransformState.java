/*
 * Holds the mutable state of one crop or transform gesture in public fields, with no behaviour of
 * its own. minSize starts at 50.
 */
package crop;

import android.graphics.RectF;

/**
 * The crop or transform rectangle of the canvas. While active, touches move or resize rect instead
 * of drawing; startBounds, downX and downY hold the rectangle and touch point at touch-down, and
 * minSize is the smallest side a corner drag can leave.
 */
public final class TransformState {
    public boolean active;
    public RectF rect;
    public RectF startBounds;
    public float downX;
    public float downY;
    public TransformHandleKind handle = TransformHandleKind.NONE;
    public float minSize = 50.0f;
}
