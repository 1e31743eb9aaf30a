/*
 * Handles the OCR method channel. A doOcrForText call with a byte-array argument is passed,
 * together with this plugin and the call's result, to a ResultRunnable on a single background
 * thread; any other method is reported as not implemented. writeBitmapPng saves a bitmap as a PNG
 * in the app's files directory. onAttachedToEngine must run first, since it sets appContext and
 * the channel; onDetachedFromEngine unregisters the handler and shuts the executor down.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import ocr.OcrPipeline;

public final class OcrPlugin
        implements FlutterPlugin,
        MethodChannel.MethodCallHandler {
    public MethodChannel channel;
    /**
     * A single worker thread runs doOcrForText jobs one at a time, in the order they are queued,
     * off the platform thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OcrPipeline ocrClient;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        appContext = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "pnotes_ocr_bridge");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        if (channel != null) {
            channel.setMethodCallHandler(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        // shutdown lets jobs already queued finish, but the executor then rejects new ones and
        // cannot be restarted.
        executor.shutdown();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String method = call.method;
        if (!Intrinsics.areEqual(method, "doOcrForText")) {
            result.notImplemented();
            return;
        }
        byte[] bytes = (byte[]) call.argument("bytes");
        // A missing or null bytes argument is rejected with bad_args before anything is queued.
        if (bytes == null) {
            result.error("bad_args", "bytes required", null);
            return;
        }
        executor.execute(new ResultRunnable(bytes, this, result, 2));
    }

    public final void writeBitmapPng(Bitmap bitmap) {
        try {
            Context ctx = appContext;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            File filesDir = ctx.getFilesDir();
            // The same file name is used on every call, so each write replaces the previous image.
            File file = new File(filesDir, "ocr_image.png");
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            OutputStream stream = new FileOutputStream(file);
            try {
                // Quality 100 is passed, although PNG is lossless and Bitmap.compress ignores
                // quality for it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } catch (Throwable e) {
                // closeFinally closes the stream and, if closing also fails, attaches that failure
                // to e, which is then rethrown to the outer catch.
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            CloseableKt.closeFinally(stream, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
