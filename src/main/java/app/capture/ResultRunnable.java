/*
 * Work passed between the OCR worker and the main thread. The OCR kind decodes, saves and
 * recognises an image off the main thread, then posts a ReleaseRunnable with the text, or a kind-1
 * ResultRunnable with the error, to the plugin's main handler, so the Flutter result is always
 * answered on the main thread.
 */
package app.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.callback.ReleaseRunnable;

import com.baidu.paddle.lite.PowerMode;

import io.flutter.plugin.common.MethodChannel;

import ocr.OcrConfig;
import ocr.OcrPipeline;

/**
 * One Runnable whose behaviour depends on kind. Kind 1 answers an error (code, message) to a
 * result. Kind 2 runs OCR on the given image bytes on OcrPlugin's worker and answers the text, or
 * an error, on the plugin's main handler.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    /**
     * first is always the Flutter result; what second and third hold depends on which constructor
     * was used.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultRunnable(MethodChannel.Result result, String code, String message, int kind) {
        this.kind = kind;
        this.first = result;
        this.second = code;
        this.third = message;
    }

    public ResultRunnable(byte[] bytes, OcrPlugin plugin, MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.first = result;
        this.second = bytes;
        this.third = plugin;
    }

    @Override
    public void run() {
        MethodChannel.Result result = (MethodChannel.Result) first;
        // Any kind other than 1 runs as OCR, so the byte-array constructor must be paired with a
        // kind other than 1 or the casts below fail.
        switch (kind) {
            case 1:
                result.error((String) second, (String) third, null);
                return;
            default: {
                byte[] bytes = (byte[]) second;
                OcrPlugin plugin = (OcrPlugin) third;
                try {
                    // Bytes that do not decode give a null bitmap; any exception thrown from here
                    // on is caught below and reported.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    plugin.writeBitmapPng(bitmap);
                    // Built once, on the worker, and reused by later requests.
                    if (plugin.ocrClient == null) {
                        plugin.ocrClient = new OcrPipeline(plugin.appContext,
                                new OcrConfig(false, "ocr/det.nb", "ocr/rec.nb", "ocr/keys.txt", PowerMode.LITE_POWER_HIGH));
                    }
                    String text = OcrPipeline.recognize(plugin.ocrClient, bitmap);
                    plugin.mainHandler.post(new ReleaseRunnable(result, 3, text));
                } catch (Throwable e) {
                    String message = e.getMessage();
                    // Falls back to toString when the throwable has no message, so the error text
                    // is never null.
                    plugin.mainHandler.post(new ResultRunnable(result, "ocr_failed",
                            message != null ? message : e.toString(), 1));
                }
                return;
            }
        }
    }
}
