/*
 * Replaces MediaProjection for Robolectric. createVirtualDisplay keeps the given surface, records
 * this projection in latest, makes a real VirtualDisplay through DisplayManager and draws the
 * first frame. mirrorFrame paints black, draws every visible attached window shifted to its screen
 * location, and posts the canvas; with ShadowFrameImageReader's surface, that post queues one
 * frame. stop runs each registered callback's onStop once.
 */
package standin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's screen capture (Robolectric has none): a MediaProjection whose virtual
 * display mirrors what is on screen, drawing every shown window at its place into the display's
 * surface, one frame when the display is made and one more at each mirrorFrame().
 */
@Implements(MediaProjection.class)
public class ShadowMediaProjection {
    /** The projection whose display was made last, so a caller can mirror another frame. */
    public static ShadowMediaProjection latest;

    /**
     * Keeps registration order for onStop; registering the same callback again replaces its
     * handler.
     */
    private final Map<MediaProjection.Callback, Handler> callbacks = new LinkedHashMap<>();
    private Surface surface;
    private boolean stopped;

    /**
     * Left empty, so the projection needs no system service behind it.
     */
    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
    }

    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        callbacks.put(callback, handler);
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
            Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        this.surface = surface;
        latest = this;
        VirtualDisplay display = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                .createVirtualDisplay(name, width, height, dpi, surface, flags);
        mirrorFrame();
        return display;
    }

    /** Draws what is on screen now into the surface as one frame. */
    public void mirrorFrame() {
        // Nothing is drawn after stop or before a display exists.
        if (stopped || surface == null) return;
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.BLACK);
        // Windows are drawn in the order WindowManagerGlobal lists them, so later ones cover
        // earlier ones.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.getVisibility() != View.VISIBLE || !view.isAttachedToWindow()) continue;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            canvas.save();
            canvas.translate(location[0], location[1]);
            view.draw(canvas);
            canvas.restore();
        }
        surface.unlockCanvasAndPost(canvas);
    }

    @Implementation
    public void stop() {
        // A second stop does nothing.
        if (stopped) return;
        stopped = true;
        for (Map.Entry<MediaProjection.Callback, Handler> entry : callbacks.entrySet()) {
            MediaProjection.Callback callback = entry.getKey();
            // Callbacks with a handler run when that handler's looper next runs; those without one
            // run at once.
            if (entry.getValue() != null) {
                entry.getValue().post(callback::onStop);
            } else {
                callback.onStop();
            }
        }
    }
}
