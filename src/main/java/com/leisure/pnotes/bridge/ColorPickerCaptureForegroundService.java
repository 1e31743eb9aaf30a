/*
 * Runs one screen capture as a media-projection foreground service. onStartCommand starts the
 * foreground, turns the consent result into a MediaProjection, mirrors the default display into an
 * ImageReader and arms a timeout, all on one main-looper handler. Frames and timeouts then call
 * deliverCapture or finishWithError, and both go through release. The finished flag and request
 * code keep a capture from being answered twice. The static resultCallback must be set before the
 * service starts and is emptied on finish. onDestroy closes the reader after stopSelf.
 */
package com.leisure.pnotes.bridge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;

import app.capture.DelayedFallback;
import app.capture.DispatchRunnable;
import app.capture.ImageListener;
import app.capture.ProjectionStopCallback;
import app.capture.SurfaceHelper;

import java.util.HashMap;

/**
 * Captures one frame of the screen for the colour picker: a foreground service holding a
 * MediaProjection from the consent result, mirroring the screen into an ImageReader. The first
 * accepted frame (see ImageListener and DelayedFallback) becomes the payload map handed to the
 * launcher's result callback; any failure goes to its error callback. It finishes once.
 */
public final class ColorPickerCaptureForegroundService extends Service {
    /** The callbacks of the capture being run, set by CaptureServiceLauncher and taken on finish. */
    public static CaptureResultCallback resultCallback;

    /** How long the capture waits for a frame before answering capture_timeout. */
    public static final long CAPTURE_TIMEOUT_MS = 5000L;

    /**
     * False from each start until the first answer; finishWithError returns early once it is true.
     */
    public boolean finished;
    /**
     * A frame held back for later delivery; clearPendingCapture closes it and empties the field.
     */
    public Image pendingImage;
    /**
     * A runnable posted on captureHandler; clearPendingCapture removes it before dropping the
     * reference.
     */
    public DelayedFallback fallbackTask;
    /**
     * Built on the main looper, so the image listener, projection callback, timeout and fallback
     * all run on the main thread, one after another, and the fields need no locking.
     */
    public Handler captureHandler;

    /**
     * Copied from the "request_code" extra, or 0 when it is missing; finishWithError drops answers
     * whose code differs.
     */
    private int requestCode;
    /**
     * Posted CAPTURE_TIMEOUT_MS after setup, and removed by release whichever way the capture
     * ends.
     */
    private DispatchRunnable timeoutTask;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is used without a null check; START_NOT_STICKY keeps the system from
        // restarting the service with a null intent.
        requestCode = intent.getIntExtra("request_code", 0);
        finished = false;
        captureHandler = new Handler(Looper.getMainLooper());
        NotificationManager notifications = getSystemService(NotificationManager.class);
        notifications.createNotificationChannel(new NotificationChannel(
                "color_picker_capture", "Colour picker capture", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, "color_picker_capture")
                .setSmallIcon(android.R.drawable.ic_menu_crop)
                .setContentTitle("Capturing the screen")
                .build();
        // Has to come before getMediaProjection, which on newer Android needs the service already
        // in the foreground with the media-projection type.
        SurfaceHelper.startCaptureForeground(this, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        try {
            MediaProjection mediaProjection = getSystemService(MediaProjectionManager.class)
                    .getMediaProjection(intent.getIntExtra("result_code", 0), intent.getParcelableExtra("result_data"));
            // getMediaProjection returns null when the result code is not RESULT_OK, for example
            // when consent was refused.
            if (mediaProjection == null) {
                finishWithError(requestCode, "projection_unavailable", "MediaProjection unavailable");
                return START_NOT_STICKY;
            }
            projection = mediaProjection;
            // Registered before createVirtualDisplay, which newer Android requires for a
            // projection.
            mediaProjection.registerCallback(new ProjectionStopCallback(this, requestCode), captureHandler);
            Display display = getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics include the system bars, so the reader and the virtual display match
            // the full physical screen pixel for pixel.
            display.getRealMetrics(metrics);
            imageReader = SurfaceHelper.createImageReader(metrics.widthPixels, metrics.heightPixels);
            // Created before the listener because the listener is handed the same runnable the
            // timeout posts.
            timeoutTask = new DispatchRunnable(this, requestCode, 0);
            imageReader.setOnImageAvailableListener(new ImageListener(this,
                    intent.getParcelableExtra("source_rect"),
                    intent.getParcelableExtra("target_rect"),
                    intent.getBooleanExtra("full_frame", false),
                    intent.getBooleanExtra("hold_first", false),
                    timeoutTask,
                    display.getRotation()), captureHandler);
            // Armed before the virtual display exists, so a slow display creation also counts
            // against the five seconds.
            captureHandler.postDelayed(timeoutTask, CAPTURE_TIMEOUT_MS);
            // AUTO_MIRROR copies the default display into the reader's surface; each frame reaches
            // the listener through captureHandler.
            virtualDisplay = mediaProjection.createVirtualDisplay("pnotes_color_picker_capture",
                    metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, captureHandler);
        } catch (RuntimeException e) {
            // Any runtime failure during setup answers capture_failed; a null exception message
            // becomes the text "null" through String.valueOf(Object).
            finishWithError(requestCode, "capture_failed", String.valueOf(e.getMessage()));
        }
        return START_NOT_STICKY;
    }

    /** Answers an error for the capture with this request code, once; a stale request is ignored. */
    public void finishWithError(int requestCode, String code, String message) {
        // A second answer, or an answer carrying another request's code, is ignored.
        if (finished || requestCode != this.requestCode) {
            return;
        }
        finished = true;
        // The callback is taken and the slot cleared before release and invoke, so a capture
        // started from inside the callback keeps the callback it sets.
        CaptureResultCallback callback = resultCallback;
        resultCallback = null;
        // Everything is released before the caller hears, so the caller never sees a live
        // projection.
        release();
        if (callback != null) {
            callback.onError.invoke(code, message);
        }
    }

    /** Drops the held frame and its pending fallback. */
    public void clearPendingCapture() {
        // captureHandler is null until onStartCommand has run.
        if (fallbackTask != null && captureHandler != null) {
            captureHandler.removeCallbacks(fallbackTask);
        }
        fallbackTask = null;
        // The field is emptied before close, so a nested call finds nothing left to close.
        Image held = pendingImage;
        pendingImage = null;
        if (held != null) {
            held.close();
        }
    }

    /**
     * Turns the frame into the payload and hands it to the result callback. The payload holds the
     * pixels as RGBA bytes ("pixels", "width", "height"), the screen bounds they cover ("left",
     * "top", "right", "bottom") and the display rotation ("rotation"). Without fullFrame only
     * sourceRect is kept; a targetRect scales the pixels to its size.
     */
    public void deliverCapture(Image image, Rect sourceRect, Rect targetRect, boolean fullFrame, int rotation) {
        HashMap<String, Object> payload;
        try {
            // toPayload reads the image's buffer, so the image is closed only after it returns, on
            // both the failure path and the success path.
            payload = toPayload(image, sourceRect, targetRect, fullFrame, rotation);
        } catch (RuntimeException e) {
            image.close();
            // Passes this.requestCode, so the guard fails only when the capture has already
            // finished.
            finishWithError(requestCode, "capture_failed", String.valueOf(e.getMessage()));
            return;
        }
        image.close();
        // Marked finished here, so a later timeout or projection stop reaching finishWithError is
        // ignored.
        finished = true;
        CaptureResultCallback callback = resultCallback;
        resultCallback = null;
        release();
        if (callback != null) {
            callback.onResult.invoke(payload);
        }
    }

    /**
     * Builds the payload in three steps: it decodes the frame into a software ARGB bitmap, crops
     * it to the clipped source and scales it to the target if there is one, then packs the pixels
     * row by row as RGBA bytes.
     */
    private static HashMap<String, Object> toPayload(Image image, Rect sourceRect, Rect targetRect, boolean fullFrame, int rotation) {
        Bitmap frame;
        Image.Plane[] planes = image.getPlanes();
        if (planes.length > 0) {
            // A CPU-readable RGBA frame: rows may be padded past the width.
            Image.Plane plane = planes[0];
            // The bitmap width is the row stride counted in pixels. For example, a row stride of
            // 4352 and a pixel stride of 4 give a padded width of 1088, and the next line crops
            // that to the real 1080.
            Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), image.getHeight(), Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(plane.getBuffer());
            frame = Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight());
        } else {
            // A PRIVATE frame (SurfaceHelper's reader on a device) has no planes: its pixels are
            // read through its hardware buffer.
            HardwareBuffer buffer = image.getHardwareBuffer();
            Bitmap wrapped = Bitmap.wrapHardwareBuffer(buffer, ColorSpace.get(ColorSpace.Named.SRGB));
            buffer.close();
            // A hardware bitmap cannot be read with getPixels, so it is copied into an immutable
            // software ARGB_8888 bitmap and the wrapper is recycled.
            frame = wrapped.copy(Bitmap.Config.ARGB_8888, false);
            wrapped.recycle();
        }
        Rect bounds = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        // An empty or off-screen source keeps the whole frame.
        if (!fullFrame && !sourceRect.isEmpty()) {
            // intersect shrinks the copy to its overlap with the frame and returns false when
            // there is none. On a 1080-wide frame, a source of (1000,100,1200,300) becomes
            // (1000,100,1080,300), while a source entirely off the frame leaves bounds unchanged.
            Rect clipped = new Rect(sourceRect);
            if (clipped.intersect(bounds)) {
                bounds = clipped;
            }
        }
        Bitmap pixels = Bitmap.createBitmap(frame, bounds.left, bounds.top, bounds.width(), bounds.height());
        if (targetRect != null && !targetRect.isEmpty()) {
            // The filter flag gives bilinear scaling; the target's size is used and its position
            // is ignored.
            pixels = Bitmap.createScaledBitmap(pixels, targetRect.width(), targetRect.height(), true);
        }
        int width = pixels.getWidth();
        int height = pixels.getHeight();
        int[] argb = new int[width * height];
        pixels.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            // Each ARGB int is split into R, G, B, A bytes; 0x80FF0000 becomes FF 00 00 80. The
            // unsigned shift isolates the alpha bits.
            rgba[i * 4] = (byte) (argb[i] >> 16);
            rgba[i * 4 + 1] = (byte) (argb[i] >> 8);
            rgba[i * 4 + 2] = (byte) argb[i];
            rgba[i * 4 + 3] = (byte) (argb[i] >>> 24);
        }
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("pixels", rgba);
        // width and height describe the pixels after scaling, while left to bottom stay the
        // unscaled screen bounds they were taken from.
        payload.put("width", pixels.getWidth());
        payload.put("height", pixels.getHeight());
        payload.put("left", bounds.left);
        payload.put("top", bounds.top);
        payload.put("right", bounds.right);
        payload.put("bottom", bounds.bottom);
        payload.put("rotation", rotation);
        return payload;
    }

    /** Stops the timeout, the held frame, the mirror and the projection; frames still queued are closed by ImageListener. */
    private void release() {
        clearPendingCapture();
        // Removing the timeout here keeps it from firing after any answer.
        captureHandler.removeCallbacks(timeoutTask);
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projection != null) {
            // The field is cleared before stop(), because stop runs the projection's callbacks and
            // a nested release must not stop it again.
            MediaProjection stopping = projection;
            projection = null;
            stopping.stop();
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        // stopSelf leads to onDestroy, which is where the reader is closed; the reader outlives
        // release so that frames still queued can be handled.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The reader is closed only here, after release has stopped the virtual display that feeds
        // it.
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        super.onDestroy();
    }
}
