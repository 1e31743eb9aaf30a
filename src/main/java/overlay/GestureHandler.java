/*
 * Holds one public flag and one abstract method; subclasses supply the touch logic and keep
 * dragging up to date.
 */
package overlay;

import android.view.MotionEvent;

/**
 * Tells a drag from a tap for TapAwareTouchListener and TouchDispatcher: dragging is true while
 * the touch is a drag, and handleTouch returns true for the events it consumes.
 */
public abstract class GestureHandler {
    public boolean dragging;

    public abstract boolean handleTouch(MotionEvent event);
}
