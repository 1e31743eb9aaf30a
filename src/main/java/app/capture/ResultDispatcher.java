/*
 * A single Function1 class serves several unrelated callbacks, chosen by kind, with target and
 * extra holding the objects each one needs. Kind 0 forwards a capture payload to the main thread;
 * kind 1 turns a captured frame into an annotated JPEG and ends the annotation session; kind 2
 * settles a JavaScript prompt. Kind 3 hands an IOException to DiskLruCache.Editor.a, kind 4
 * removes a queued runnable, and any other kind unlocks a mutex.
 */
package app.capture;

import app.annotation.AnnotationPhase;
import app.annotation.AnnotationResult;
import app.annotation.AnnotationResultStatus;
import app.annotation.AnnotationSessionStore;
import app.annotation.AnnotationState;
import app.annotation.AnnotationStatePublisher;
import app.callback.ReleaseRunnable;
import app.coroutine.StateHolder;
import app.screenshot.CapturedFrame;
import app.share.ShareHandler;

import O4.I_2;
import O4.O_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.webkit.JsPromptResult;

import com.leisure.pnotes.screenannotation.SessionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.internal.cache.DiskLruCache;

public final class ResultDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResultDispatcher(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object p) {
        try {
            switch (this.kind) {
                case 0: {
                    ScreenCapturePlugin plugin = (ScreenCapturePlugin) this.target;
                    HashMap payload = (HashMap) p;
                    // ReleaseRunnable receives the channel result from extra, the kind 3 and the
                    // payload map. Posting it makes it run on the main looper.
                    plugin.mainHandler.post(new ReleaseRunnable(this.extra, 3, payload));
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    SessionService service = (SessionService) this.target;
                    CapturedFrame frame = (CapturedFrame) p;
                    Context ctx = service.getApplicationContext();
                    Bitmap screenshot = frame.bitmap;
                    /* Render screenshot + canvas image onto a merged bitmap and save as JPEG */
                    Bitmap canvasImage = screenshot;
                    // The merged bitmap takes the screenshot's size, so a 1080 by 2400 frame gives
                    // a 1080 by 2400 ARGB_8888 output.
                    Bitmap merged = Bitmap.createBitmap(canvasImage.getWidth(), canvasImage.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(merged);
                    canvas.drawBitmap(canvasImage, 0f, 0f, null);
                    byte[] imageBytes = (byte[]) this.extra;
                    // extra holds encoded image bytes. If they do not decode, the JPEG contains
                    // only the screenshot. A decoded overlay is stretched to the full screenshot
                    // size and is recycled even if drawing throws.
                    Bitmap overlay = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    if (overlay != null) {
                        try {
                            canvas.drawBitmap(overlay, null, new Rect(0, 0, canvasImage.getWidth(), canvasImage.getHeight()), null);
                        } finally {
                            overlay.recycle();
                        }
                    }
                    Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
                    int quality = 95;
                    File dir = new File(ctx.getCacheDir(), "screen_annotation");
                    dir.mkdirs();
                    File outFile = new File(dir, "annotated-" + System.currentTimeMillis() + ".jpg");
                    OutputStream stream = new FileOutputStream(outFile);
                    try {
                        merged.compress(fmt, quality, stream);
                        stream.flush();
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                    // Both bitmaps are recycled only after the JPEG has been written and closed;
                    // if writing throws, these calls are skipped.
                    canvasImage.recycle();
                    merged.recycle();
                    String path = outFile.getAbsolutePath();
                    StateHolder state = AnnotationSessionStore.state;
                    Objects.requireNonNull(state);
                    Integer existingId = ((AnnotationState) state.value).id;
                    // A null session id in the current state becomes 0, and that id goes into both
                    // the new state and its result.
                    int id = existingId != null ? existingId : 0;
                    // The state moves to FINISHING with a COMPLETED result that carries the saved
                    // file's absolute path. This happens before the share button is refreshed and
                    // the state is published.
                    state.value = new AnnotationState(
                            Integer.valueOf(id),
                            AnnotationPhase.FINISHING,
                            new AnnotationResult(AnnotationResultStatus.COMPLETED, id, path)
                    );
                    ShareHandler handler = service.shareHandler;
                    if (handler != null) {
                        handler.refreshButton();
                    }
                    AnnotationStatePublisher.INSTANCE.publish(state);
                    // The service is then torn down and stopped, so this callback ends the
                    // session.
                    service.tearDown(false, true);
                    service.stopSelf();
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    I_2 result = (I_2) p;
                    O_2 oHandler = (O_2) this.target;
                    Objects.requireNonNull(oHandler);
                    // result.d selects the failure branch, where result.c is logged through
                    // ShareHandler and the prompt in extra is cancelled. Otherwise result.b is
                    // taken as the prompt's answer.
                    if (result.d) {
                        /* failure */
                        ShareHandler shareHandler = oHandler.b.a;
                        Throwable std = result.c;
                        Objects.requireNonNull(std);
                        shareHandler.getClass();
                        ShareHandler.logError(std);
                        ((JsPromptResult) this.extra).cancel();
                    } else
                        /* success */
                    {
                        String input = (String) result.b;
                        JsPromptResult dialogResult = (JsPromptResult) this.extra;
                        // A null answer cancels the prompt instead of confirming it.
                        if (input != null) {
                            dialogResult.confirm(input);
                        } else {
                            dialogResult.cancel();
                        }
                    }
                    // This kind returns null rather than Unit.
                    return null;
                }
                case 3: {
                    IOException p2 = (IOException) p;
                    DiskLruCache cache = (DiskLruCache) this.target;
                    DiskLruCache.Editor editor = (DiskLruCache.Editor) this.extra;
                    // The cache and editor come from target and extra and the exception from the
                    // argument; whatever Editor.a returns is passed back.
                    return DiskLruCache.Editor.a(cache, editor, p2);
                }
                case 4: {
                    r5.a_2 handlerContext = (r5.a_2) this.target;
                    Runnable runnable = (Runnable) this.extra;
                    // Removes the runnable held in extra from the handler in handlerContext.c, so
                    // a queued run that has not started yet is dropped.
                    handlerContext.c.removeCallbacks(runnable);
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    ((y5.b_2) this.extra).getClass();
                    ((kotlinx.coroutines.sync.Mutex) this.target).unlock(null);
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable e) {
            // Every throwable, checked ones included, leaves invoke unchanged through sneakyThrow.
            // That method throws rather than returns, so this throw statement itself is never
            // reached.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
