/*
 * Lets the user drag an overlay window and then docks it to the nearer screen side. A down event
 * records the window position and the touch point. Each move shifts the window by the finger's
 * raw-screen offset through the WindowManager. Lifting or cancelling after real movement computes
 * a DockState, stores it on the host and lays the window out at the docked frame. Down events and
 * taps without movement return false, so the view's own touch handling still runs.
 */
package overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.share.ShareHandler;
import kotlin.jvm.internal.Intrinsics;
import layout.OverlayGeometry;

public final class MenuDragListener implements View.OnTouchListener {
    public final ShareHandler host;
    public final int width;
    public final int height;
    /**
     * Captured at ACTION_DOWN. Each move is measured from this start rather than from the previous
     * event, so int truncation does not build up over the drag.
     */
    public int initialX;
    public int initialY;

    public float touchStartX;

    public float touchStartY;

    /**
     * Set only when a move changes the position, which marks the gesture as a drag rather than a
     * tap.
     */
    public boolean moved;

    public MenuDragListener(ShareHandler host, int width, int height) {
        this.host = host;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        WindowManager.LayoutParams params = layoutParams instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) layoutParams : null;
        // Only views laid out with WindowManager.LayoutParams can be moved.
        if (params == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            default:
                return false;
            // Action codes: 0 is down, 2 is move, 1 is up, 3 is cancel.
            case 0:
                this.initialX = params.x;
                this.initialY = params.y;
                this.touchStartX = event.getRawX();
                this.touchStartY = event.getRawY();
                this.moved = false;
                return false;
            case 2:
                // Example: starting at x=100 with the touch at raw 300, a finger now at 340 gives
                // newX = 140.
                int newX = this.initialX + (int)(event.getRawX() - this.touchStartX);
                int newY = this.initialY + (int)(event.getRawY() - this.touchStartY);
                if (newX != params.x || newY != params.y) {
                    MenuDragListener menuDragListener = this;
                    menuDragListener.moved = true;
                    params.x = newX;
                    params.y = newY;
                    WindowManager windowManager = (WindowManager) menuDragListener.host.host;
                    windowManager.updateViewLayout(view, params);
                }
                return this.moved;
            // After movement, up or cancel leaves the switch and reaches the docking code below.
            case 1: 
            case 3: 
                if (!this.moved) {
                    return false;
                }
        }
        // After a drag, snap the menu to the nearer screen side.
        OverlayBounds screen = this.host.getScreenBounds();
        // Example: on a screen from 0 to 1080 the midpoint is 540. A 200-wide menu at x=400 has
        // center 500 and docks LEFT; at x=460 the center is 560 and it docks RIGHT.
        int menuCenterX = params.x + this.width / 2;
        DockSide newSide = menuCenterX <= (screen.left + screen.right) / 2 ? DockSide.LEFT : DockSide.RIGHT;
        int newOffsetY = OverlayGeometry.clampOffset(params.y, screen, this.height);
        DockState newDock = new DockState(newSide, newOffsetY);
        this.host.state = newDock;
        WindowManager.LayoutParams dockedParams = ShareHandler.createLayoutParams(OverlayGeometry.buttonFrame(screen, newDock, this.width, this.height));
        WindowManager windowManager = (WindowManager) this.host.host;
        windowManager.updateViewLayout(view, dockedParams);
        return true;
    }
}
