/*
 * Final step of a capture request. It checks that the plugin still holds the same activity and
 * measures that activity's root view in screen coordinates. It then starts the capture service,
 * routing success to a kind-0 ResultDispatcher and failure to a CaptureErrorCallback, both tied to
 * the same channel result.
 */
package app.capture;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import app.launcher.CaptureServiceLauncher;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

public final class CaptureRunnable implements Runnable {
    public final ScreenCapturePlugin plugin;
    public final FlutterActivity activity;
    public final MethodChannel.Result result;
    public final int resultCode;
    public final Intent data;

    public CaptureRunnable(
            ScreenCapturePlugin plugin,
            FlutterActivity activity,
            MethodChannel.Result result,
            int resultCode,
            Intent data
    ) {
        this.plugin = plugin;
        this.activity = activity;
        this.result = result;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // This is a reference comparison. If the activity was detached (null) or replaced since
        // permission was granted, the call fails with no_activity and nothing is launched.
        if (plugin.activity != activity) {
            result.error("no_activity", "activity changed before capture", null);
            return;
        }
        /* On-screen bounds of the activity's root view, empty if it is unavailable. */
        Rect rootBounds;
        Window w = activity.getWindow();
        View d = w != null ? w.getDecorView() : null;
        View rv = d != null ? d.getRootView() : null;
        if (rv != null) {
            int[] loc = new int[2];
            rv.getLocationOnScreen(loc);
            int w0 = rv.getWidth();
            // A width of zero or less, for example before layout, falls back to the measured
            // width, or to 0 if that is not positive either. A view at (0, 40) with width 0 and
            // measured width 1080 gives left 0 and right 1080.
            if (w0 <= 0) {
                int measured = rv.getMeasuredWidth();
                w0 = measured > 0 ? measured : 0;
            }
            int h0 = rv.getHeight();
            if (h0 <= 0) {
                int measured = rv.getMeasuredHeight();
                h0 = measured > 0 ? measured : 0;
            }
            // Right and bottom are origin plus size, so a view of zero size gives an empty rect at
            // its screen position.
            rootBounds = new Rect(loc[0], loc[1], loc[0] + w0, loc[1] + h0);
        } else {
            rootBounds = new Rect();
        }
        CaptureServiceLauncher.start(
                plugin.appContext,
                resultCode,
                data,
                rootBounds,
                null,
                false,
                false,
                new ResultDispatcher(plugin, 0, result),
                new CaptureErrorCallback(plugin, result)
        );
    }
}
