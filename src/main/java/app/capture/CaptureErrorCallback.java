/*
 * Error callback for the capture launcher that takes a code and a message and hands them, with the
 * waiting channel result, to a ResultRunnable posted on the main thread.
 */
package app.capture;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureErrorCallback implements kotlin.jvm.functions.Function2 {
    public final ScreenCapturePlugin plugin;
    public final MethodChannel.Result result;

    public CaptureErrorCallback(ScreenCapturePlugin plugin, MethodChannel.Result result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public Object invoke(Object code, Object message) {
        String c = (String) code;
        String m = (String) message;
        Intrinsics.checkNotNullParameter(c, "code");
        Intrinsics.checkNotNullParameter(m, "message");
        // Posting to mainHandler makes the ResultRunnable run on the main looper, whatever thread
        // invoke is called from.
        plugin.mainHandler.post(
                new ResultRunnable(result, c, m, 1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
