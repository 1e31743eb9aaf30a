/*
 * MediaProjection callback tied to one ColorPickerCaptureForegroundService and the request code
 * under which it reports failures.
 */
package app.capture;

import android.media.projection.MediaProjection;

import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;

/** Reports an error when the MediaProjection stops before the capture has finished. */
public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final ColorPickerCaptureForegroundService service;
    public final int requestCode;

    public ProjectionStopCallback(ColorPickerCaptureForegroundService service, int requestCode) {
        this.service = service;
        this.requestCode = requestCode;
    }

    @Override
    public void onStop() {
        // The finished flag keeps a stop that comes after a normal or already reported end from
        // producing a second error.
        if (!service.finished) {
            service.finishWithError(requestCode, "projection_stopped", "MediaProjection stopped unexpectedly");
        }
    }
}
