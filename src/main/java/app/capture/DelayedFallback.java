/*
 * Delivers the frame that ImageListener held when no newer frame arrives within the delay it
 * posted this task with. It shares the service's pendingImage, fallbackTask and captureHandler
 * with the listener. Before delivering, it cancels the timeout task, so the capture cannot also
 * fail by timeout.
 */
package app.capture;

import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.util.Log;

import app.frame.FrameDecision;

import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;

public final class DelayedFallback implements Runnable {
    public final ColorPickerCaptureForegroundService service;
    public final DispatchRunnable timeoutTask;
    public final Rect sourceRect;
    public final Rect targetRect;
    public final boolean fullFrame;
    public final int rotation;

    public DelayedFallback(
            ColorPickerCaptureForegroundService service, 
            DispatchRunnable timeoutTask, 
            Rect sourceRect, 
            Rect targetRect, 
            boolean fullFrame, 
            int rotation
    ) {
        this.service = service;
        this.timeoutTask = timeoutTask;
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.fullFrame = fullFrame;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        ColorPickerCaptureForegroundService capture = service;
        // A finished service only has its held state cleared.
        if (capture.finished) {
            capture.clearPendingCapture();
            return;
        }
        boolean hasPendingImage = capture.pendingImage != null;
        // Only a held image leads on to the fallback; with no pendingImage the state is cleared
        // and nothing is delivered.
        FrameDecision action = !hasPendingImage ? FrameDecision.HOLD_FIRST_IMAGE : FrameDecision.ACCEPT_REPLACEMENT_IMAGE;
        action = hasPendingImage ? FrameDecision.ACCEPT_HELD_IMAGE_FALLBACK : action;
        if (action != FrameDecision.ACCEPT_HELD_IMAGE_FALLBACK) {
            capture.clearPendingCapture();
            return;
        }
        // This task is dropped from the handler queue and from the service, so a later listener
        // call does not try to cancel or rerun it.
        if (capture.fallbackTask != null && capture.captureHandler != null) {
            capture.captureHandler.removeCallbacks(capture.fallbackTask);
        }
        capture.fallbackTask = null;
        Image image = capture.pendingImage;
        // The field is nulled before delivery so no other path sees this image as still held.
        capture.pendingImage = null;
        if (image != null) {
            Log.d("ScreenAnnotationCapture", "No replacement frame arrived in time, falling back to the initial capture image");
            DispatchRunnable timeout = timeoutTask;
            if (capture.captureHandler != null) {
                capture.captureHandler.removeCallbacks(timeout);
            }
            capture.deliverCapture(image, sourceRect, targetRect, fullFrame, rotation);
        }
    }
}
