/*
 * Passes every touch event to a gesture handler, and turns a finger lift into a click plus the tap
 * callback unless the handler was dragging. The drag flag is read before handleTouch, because
 * handling the up event may change it.
 */
package overlay;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class TapAwareTouchListener implements View.OnTouchListener {
    public final GestureHandler handler;
    public final Function0 onTap;

    public TapAwareTouchListener(GestureHandler handler, Function0 onTap) {
        this.handler = handler;
        this.onTap = onTap;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean menuWasDismissed;
        // Action 1 is ACTION_UP.
        menuWasDismissed = event.getAction() == 1 && this.handler.dragging;
        boolean consumed = this.handler.handleTouch(event);
        if (event.getAction() == 1) {
            if (!menuWasDismissed) {
                // performClick keeps accessibility click events in step with the tap.
                view.performClick();
                this.onTap.invoke();
            }
        }
        return consumed;
    }
}
