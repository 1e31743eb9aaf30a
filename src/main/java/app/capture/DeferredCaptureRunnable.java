/*
 * Two-stage delay before a capture. ScreenCapturePlugin posts an instance in mode 0, which posts a
 * copy in mode 1 on the root view. That copy posts a CaptureRunnable carrying the same activity,
 * result, result code and permission data.
 */
package app.capture;

import android.content.Intent;
import android.view.View;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

public final class DeferredCaptureRunnable implements Runnable {
    public final int mode;
    public final View rootView;
    public final ScreenCapturePlugin plugin;
    public final FlutterActivity activity;
    public final MethodChannel.Result result;
    public final int resultCode;
    public final Intent data;

    public DeferredCaptureRunnable(
            View rootView,
            ScreenCapturePlugin plugin,
            FlutterActivity activity,
            MethodChannel.Result result,
            int resultCode,
            Intent data,
            int mode
    ) {
        this.mode = mode;
        this.rootView = rootView;
        this.plugin = plugin;
        this.activity = activity;
        this.result = result;
        this.resultCode = resultCode;
        this.data = data;
    }

    /*
     * Waits for the next animation frame, then a further 100 ms, before starting the capture.
     */
    @Override
    public void run() {
        // Mode 0 is the first stage; every other value, not only 1, takes the second branch.
        switch (mode) {
            case 0:
                // The fields are final, so a new instance carries mode 1 instead of this one being
                // posted again.
                this.rootView.postOnAnimation(
                        new DeferredCaptureRunnable(rootView, plugin, activity, result, resultCode, data, 1)
                );
                return;
            default:
                this.rootView.postDelayed(
                        new CaptureRunnable(plugin, activity, result, resultCode, data),
                        100L
                );
                return;
        }
    }
}
