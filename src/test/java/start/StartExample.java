/*
 * Runs the whole host flow once and prints each reply and event instead of asserting. Dart's calls
 * go through call, whose handler counts answers in replies; allowConsent, runService and idle play
 * the system and let posted work run. The flow queries overlay permission, prepares and starts a
 * session, takes a full-screen capture, runs a session service into standby, and clicks a view
 * that service holds. It then draws a stroke, stops, and lists the saved image with two sampled
 * pixels. Last it calls OCR twice, waiting on replies for the second answer.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.leisure.pnotes.MainActivity;
import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;
import com.leisure.pnotes.screenannotation.SessionService;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: builds MainActivity from the manifest under Robolectric (the Android host) and plays
 * Dart's part on the app's channels, printing each reply and event. The Android system's part is
 * played only where Robolectric has none: the consent screen's answer, starting the services the
 * app asked for, and the screen capture (standin.*).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {standin.ShadowMediaProjectionManager.class, standin.ShadowMediaProjection.class, standin.ShadowFrameImageReader.class})
public class StartExample {
    private BinaryMessenger dart;
    // Count of answers received so far, which the final wait loop compares against.
    private int replies;

    private static String show(Object value) {
        // A byte array prints as its length and maps recurse, so a map holding a 1024-byte array
        // prints as "{bytes=1024 bytes}".
        if (value instanceof byte[]) return ((byte[]) value).length + " bytes";
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder("{");
            for (Object key : ((Map) value).keySet()) {
                // A length above one means an entry already follows the opening brace.
                if (text.length() > 1) text.append(", ");
                text.append(key).append('=').append(show(((Map) value).get(key)));
            }
            return text.append('}').toString();
        }
        return String.valueOf(value);
    }

    private void call(String channel, String method, Object arguments) {
        dart.invokeMethod(channel, method, arguments, new MethodChannel.Result() {
            public void notImplemented() { replies++; System.out.println(method + " -> not implemented"); }
            public void error(String code, String message, Object details) { replies++; System.out.println(method + " -> error " + code + ": " + message); }
            public void success(Object result) { replies++; System.out.println(method + " -> " + show(result)); }
        });
    }

    private static android.graphics.Bitmap decode(File file) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            // Reads the whole file; decodeByteArray returns null for bytes it cannot decode, and
            // IO failures are rethrown unchecked.
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        // Thirty 20 ms steps, so 600 ms of looper time, which lets delayed posts within that span
        // run.
        for (int i = 0; i < 30; i++) ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The system's part: the consent screen answers "allow". */
    private static void allowConsent(MainActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Answers the first pending request for a result with RESULT_OK and an intent as data,
        // which ShadowMediaProjectionManager accepts; a request must be pending, because it is
        // read unchecked.
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent("consent"));
        idle();
    }

    /** The system's part: runs the service the app started last. */
    private static <T extends android.app.Service> T runService(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getWindow().getDecorView().setBackgroundColor(0xff336699);
        dart = activity.messenger;
        // Returns Unit because listen takes a Kotlin function.
        dart.listen("pnotes_screen_annotation_events", event -> {
            System.out.println("event <- " + show(event));
            return kotlin.Unit.INSTANCE;
        });

        // Asked both before and after overlays are allowed, so both answers print.
        call("pnotes_screen_annotation", "hasOverlayPermission", null);
        ShadowSettings.setCanDrawOverlays(true);
        call("pnotes_screen_annotation", "hasOverlayPermission", null);
        call("pnotes_screen_annotation", "prepareSession", Map.of("canvasId", 7));
        call("pnotes_screen_annotation", "startSession", Map.of("canvasId", 7));
        allowConsent(activity);

        call("pnotes_color_picker_capture", "captureFullScreen", null);
        allowConsent(activity);
        // The capture finishes in the foreground service the app started, which the system would
        // otherwise run.
        runService(ColorPickerCaptureForegroundService.class);

        call("pnotes_screen_annotation", "prepareSession", Map.of("canvasId", 7));
        SessionService session = runService(SessionService.class);
        call("pnotes_screen_annotation", "enterStandby", null);
        // enterStandby starts the service again, and its intent is delivered to the same instance
        // with start id 2.
        session.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        ((View) session.buttonHandler.extra).performClick();
        // Prints the class name of each window added through the session's WindowManager.
        System.out.print("windows:");
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                session.getSystemService(android.view.WindowManager.class))).getViews()) {
            System.out.print(" " + window.getClass().getSimpleName());
        }
        System.out.println();
        // Draws on the view the session keeps in shareHandler.view.
        HostHarness.drawStroke((View) session.shareHandler.view);
        idle();
        call("pnotes_screen_annotation", "stopSession", null);
        // stopSession's start intent goes to the same instance with start id 3, and the capture
        // service started afterwards is then run.
        session.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 3);
        idle();
        runService(ColorPickerCaptureForegroundService.class);
        File dir = new File(activity.getCacheDir(), "screen_annotation");
        // list returns null when the directory is missing, which prints as "nothing".
        String[] files = dir.list();
        System.out.println("saved: " + (files == null ? "nothing" : String.join(", ", files)));
        if (files != null && files.length > 0) {
            android.graphics.Bitmap merged = decode(new File(dir, files[0]));
            // (140, 190) lies on the stroke, halfway from (40, 40) to (240, 340); (280, 60) is off
            // it.
            System.out.printf("merged %dx%d, pixel on the stroke #%08x, beside it #%08x%n", merged.getWidth(), merged.getHeight(),
                    merged.getPixel(140, 190), merged.getPixel(280, 60));
        }

        // Called without arguments, so how a call lacking bytes is answered gets printed.
        call("pnotes_ocr_bridge", "doOcrForText", null);
        // A 64x32 page filled with one colour, encoded as PNG.
        android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(64, 32, android.graphics.Bitmap.Config.ARGB_8888);
        page.eraseColor(0xffffffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        page.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Counts only the answer to the next call.
        int expected = replies + 1;
        call("pnotes_ocr_bridge", "doOcrForText", Map.of("bytes", png.toByteArray()));
        // OCR runs on the plugin's worker thread and answers on the main looper.
        for (int i = 0; i < 400 && replies < expected; i++) {
            // Real sleep, since the OCR worker runs outside the looper's clock; 400 rounds of 50
            // ms cap the wait at about 20 s.
            SystemClock.sleep(50);
            idle();
        }
    }
}
