/*
 * Hands one capture request to the foreground service. The callbacks go into a static slot on the
 * service and every parameter goes into the Intent's extras, tagged with a request code from a
 * counter guarded by the class lock. The slot holds a single callback pair, so starting a second
 * capture before the first finishes replaces the first one's callbacks.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.leisure.pnotes.bridge.CaptureResultCallback;
import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Starts one screen capture in ColorPickerCaptureForegroundService with the consent result. */
public abstract class CaptureServiceLauncher {
    /**
     * Shared by all calls and only touched inside the class-level lock.
     */
    private static int nextRequestCode;

    /**
     * sourceRect: the screen bounds to capture; targetRect: optional size the pixels are scaled to;
     * fullFrame: deliver the whole frame instead of sourceRect; holdFirst: hold the first frame and
     * prefer a replacement. onResult gets the payload map, onError (code, message); one of them is
     * called once.
     */
    public static void start(Context context, int resultCode, Intent data, Rect sourceRect, Rect targetRect,
            boolean fullFrame, boolean holdFirst, Function1 onResult, Function2 onError) {
        int requestCode;
        synchronized (CaptureServiceLauncher.class) {
            // Pre-incrementing under the lock gives each launch its own code, starting at 1.
            requestCode = ++nextRequestCode;
        }
        // The callbacks are kept for the service, which takes them when it finishes.
        ColorPickerCaptureForegroundService.resultCallback = new CaptureResultCallback(onResult, onError);
        Intent intent = new Intent(context, ColorPickerCaptureForegroundService.class);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("result_data", data);
        intent.putExtra("source_rect", sourceRect);
        intent.putExtra("target_rect", targetRect);
        intent.putExtra("full_frame", fullFrame);
        intent.putExtra("hold_first", holdFirst);
        try {
            context.startForegroundService(intent);
        } catch (Throwable e) {
            ColorPickerCaptureForegroundService.resultCallback = null;
            String message = e.getMessage();
            onError.invoke("launch_failed", message != null ? message : "capture service start failed");
        }
    }
}
