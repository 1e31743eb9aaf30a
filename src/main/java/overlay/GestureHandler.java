package overlay;

import android.view.MotionEvent;

/**
 * Tells a drag from a tap: a touch becomes a drag once it moves past the touch slop from where it
 * went down, and stays one until it is released.
 */
public final class GestureHandler {
    public final int touchSlop;
    public boolean dragging;
    public float downX;
    public float downY;

    public GestureHandler(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    /**
     * Returns true while the touch is a drag, so a drag is consumed and a tap is not.
     */
    public final boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging && (Math.abs(event.getRawX() - this.downX) > this.touchSlop || Math.abs(event.getRawY() - this.downY) > this.touchSlop)) {
                    this.dragging = true;
                }
                return this.dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = this.dragging;
                this.dragging = false;
                return wasDragging;
            default:
                return false;
        }
    }
}
