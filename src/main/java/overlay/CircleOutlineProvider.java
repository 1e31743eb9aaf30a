/*
 * Gives views an oval outline that spans their full current width and height. The single INSTANCE
 * keeps no state, so any number of views can share it.
 */
package overlay;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    public static final CircleOutlineProvider INSTANCE = new CircleOutlineProvider();

    public final void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
