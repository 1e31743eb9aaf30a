/*
 * Decides which ImageReader frame the service delivers for one capture. With holdFirst off it
 * delivers the newest frame at once. With it on, it prefers a frame newer than the first one
 * queued, holding the first as the service's pendingImage and posting a DelayedFallback 120 ms out
 * to deliver it if nothing newer arrives. Every delivery first cancels timeoutTask on the
 * service's handler so the capture is not also failed by timeout.
 */
package app.capture;

import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;

import app.frame.FrameDecision;

import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;

public final class ImageListener implements ImageReader.OnImageAvailableListener {
    public final ColorPickerCaptureForegroundService service;
    public final Rect sourceRect;
    public final Rect targetRect;
    public final boolean fullFrame;
    public final boolean holdFirst;
    public final DispatchRunnable timeoutTask;
    public final int rotation;

    public ImageListener(
            ColorPickerCaptureForegroundService service,
            Rect sourceRect,
            Rect targetRect,
            boolean fullFrame,
            boolean holdFirst,
            DispatchRunnable timeoutTask,
            int rotation
    ) {
        this.service = service;
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.fullFrame = fullFrame;
        this.holdFirst = holdFirst;
        this.timeoutTask = timeoutTask;
        this.rotation = rotation;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        if (reader == null) {
            return;
        }
        ColorPickerCaptureForegroundService capture = service;
        // After the service has finished, frames are still taken and closed so the reader does not
        // stay full.
        if (capture.finished) {
            Image img = reader.acquireLatestImage();
            if (img != null) img.close();
            return;
        }
        Image pendingImage = capture.pendingImage;
        FrameDecision action = holdFirst ? FrameDecision.HOLD_FIRST_IMAGE : FrameDecision.ACCEPT_AVAILABLE_IMAGE;
        if (action == FrameDecision.ACCEPT_AVAILABLE_IMAGE) {
            Image img = reader.acquireLatestImage();
            if (img != null) {
                if (capture.captureHandler != null) {
                    capture.captureHandler.removeCallbacks(timeoutTask);
                }
                capture.deliverCapture(img, sourceRect, targetRect, fullFrame, rotation);
            }
            return;
        }

        // A frame is already held, so the newest frame replaces it; if the reader has none, the
        // held frame and its fallback stay in place.
        if (pendingImage != null) {
            Image replacement = reader.acquireLatestImage();
            if (replacement != null) {
                Log.d("ScreenAnnotationCapture", "Accepting replacement frame after holding the initial capture image");
                capture.clearPendingCapture();
                if (capture.captureHandler != null) {
                    capture.captureHandler.removeCallbacks(timeoutTask);
                }
                capture.deliverCapture(replacement, sourceRect, targetRect, fullFrame, rotation);
            }
            return;
        }

        // acquireNextImage takes the oldest queued frame, and acquireLatestImage then returns a
        // newer one if the queue had more, or null if first was the only one.
        Image first = reader.acquireNextImage();
        if (first == null) return;
        Image replacement = reader.acquireLatestImage();
        FrameDecision replacementAction = replacement != null ? FrameDecision.ACCEPT_REPLACEMENT_IMAGE : FrameDecision.HOLD_FIRST_IMAGE;
        switch (replacementAction) {
            case ACCEPT_REPLACEMENT_IMAGE:
                Log.d("ScreenAnnotationCapture", "Discarding the first queued image and accepting a replacement frame immediately");
                first.close();
                if (capture.captureHandler != null) {
                    capture.captureHandler.removeCallbacks(timeoutTask);
                }
                if (replacement != null) {
                    capture.deliverCapture(replacement, sourceRect, targetRect, fullFrame, rotation);
                }
                break;
            case HOLD_FIRST_IMAGE:
                capture.pendingImage = first;
                Handler handler = capture.captureHandler;
                // Without a handler the frame stays held but no fallback is posted, so only a
                // later frame on this listener can move it on.
                if (handler == null) return;
                // Any earlier fallback is removed so at most one timer is pending; the new one is
                // kept in fallbackTask, where DelayedFallback and later calls find it.
                if (capture.fallbackTask != null) {
                    handler.removeCallbacks(capture.fallbackTask);
                }
                capture.fallbackTask = new DelayedFallback(capture, timeoutTask, sourceRect, targetRect, fullFrame, rotation);
                handler.postDelayed(capture.fallbackTask, 120L);
                break;
            case ACCEPT_AVAILABLE_IMAGE:
            case ACCEPT_HELD_IMAGE_FALLBACK:
            default:
                first.close();
                break;
        }
    }
}
