/*
 * Routes touch events by the kind fixed at construction. Kind 0 forwards each event to a
 * GestureHandler and returns its result. Any other kind dismisses a ConfigMenu on a down event and
 * consumes only that event.
 */
package overlay;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object obj = this.target;
        // kind selects how the target handles the event
        switch (kind) {
            case 0:
                // A null event throws here, before the handler sees it.
                Intrinsics.checkNotNull(motionEvent);
                return ((GestureHandler) obj).handleTouch(motionEvent);
            default:
                boolean z = false;
                // Action 0 is ACTION_DOWN; every later event of the gesture returns false. A
                // target of the wrong type throws ClassCastException.
                if (motionEvent.getAction() == 0) {
                    ((ConfigMenu) obj).dismiss();
                    z = true;
                }
                return z;
        }
    }
}
