package app.capture;

import A4.r_2;
import A4.s_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import ocr.OcrPipeline;

public final class OcrPlugin
        implements w4.b_2,
        A4.q_2 {
    public s_2 channel;
    /**
     * A single worker runs OCR requests one at a time, in the order they arrive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OcrPipeline ocrClient;

    @Override
    public void onAttachedToEngine(w4.a_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        appContext = binding.a;
        s_2 ch = new s_2(binding.b, "pnotes_ocr_bridge");
        channel = ch;
        ch.b(this);
    }

    @Override
    public void onDetachedFromEngine(w4.a_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        s_2 ch = channel;
        if (ch != null) {
            ch.b(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        // Tasks already queued still run after shutdown, but execute() then rejects any new ones.
        executor.shutdown();
    }

    @Override
    public void onMethodCall(A4.o_2 call, r_2 result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String method = call.a;
        if (!Intrinsics.areEqual(method, "doOcrForText")) {
            ((A4.p_2) result).a();
            return;
        }
        // A missing bytes argument fails with bad_args; an empty array is still passed on.
        byte[] bytes = (byte[]) call.a("bytes");
        if (bytes == null) {
            ((A4.p_2) result).b("bad_args", "bytes required", null);
            return;
        }
        executor.execute(new GestureHandler(bytes, this, (A4.p_2) result, 2));
    }

    /**
     * Overwrites ocr_image.png in the files dir on every call. Errors are only printed and never
     * reach the caller.
     */
    public final void writeBitmapPng(Bitmap bitmap) {
        try {
            Context ctx = appContext;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            File filesDir = ctx.getFilesDir();
            File file = new File(filesDir, "ocr_image.png");
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            OutputStream stream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } catch (Throwable e) {
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            CloseableKt.closeFinally(stream, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
