/*
 * Runs screen capture end to end on top of HostHarness. A channel call asks for consent, the
 * launcher starts ColorPickerCaptureForegroundService, and the service answers with a payload of
 * RGBA pixels and bounds or with an error code. The tests step the main looper with idle, so frame
 * timing, the 120 ms hold and the 5000 ms timeout can be hit exactly. They also reach the
 * service's private image reader to feed or drain frames.
 */
package com.leisure.pnotes.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.ImageReader;
import android.view.Surface;

import app.capture.ScreenCapturePlugin;
import app.launcher.CaptureServiceLauncher;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import standin.ShadowMediaProjection;
import start.HostHarness;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {standin.ShadowMediaProjectionManager.class, ShadowMediaProjection.class, standin.ShadowFrameImageReader.class})
public class HostCaptureServiceTest extends HostHarness {
    private final List<Object> results = new ArrayList<>();

    // Reads pixel (x, y) from a row-major RGBA byte array with four bytes per pixel and repacks it
    // as ARGB. For 160, 235 in a 320-wide frame, the index is (235 * 320 + 160) * 4 = 301440.
    private static int pixel(Map payload, int x, int y) {
        byte[] rgba = (byte[]) payload.get("pixels");
        int i = (y * (Integer) payload.get("width") + x) * 4;
        return (rgba[i + 3] & 0xff) << 24 | (rgba[i] & 0xff) << 16 | (rgba[i + 1] & 0xff) << 8 | (rgba[i + 2] & 0xff);
    }

    /** Starts the service through its launcher, as the app does, without letting the main looper run. */
    private ColorPickerCaptureForegroundService launch(boolean holdFirst) {
        // Both callbacks append to results, errors as "error:" plus the code, so one list shows
        // how the capture ended and how many times it reported.
        CaptureServiceLauncher.start(activity, Activity.RESULT_OK, new Intent("consent"), new Rect(), null, true, holdFirst,
                payload -> results.add(payload), (code, message) -> results.add("error:" + code));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ColorPickerCaptureForegroundService service = Robolectric.buildService(ColorPickerCaptureForegroundService.class, intent).create().get();
        // onStartCommand is called directly on the created service, so no main-looper work runs
        // until the test steps it with idle.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    // imageReader is private, so it is read reflectively.
    private static ImageReader reader(ColorPickerCaptureForegroundService service) throws Exception {
        Field field = ColorPickerCaptureForegroundService.class.getDeclaredField("imageReader");
        field.setAccessible(true);
        return (ImageReader) field.get(service);
    }

    @Test
    public void captureAnswersThePayloadWithTheScreensPixels() {
        start();
        List<Object> reply = call(CAPTURE, "captureFullScreen", null);
        // The reply stays empty until consent is given and runService has let the service run;
        // only then does it hold the payload.
        assertEquals(8412, consent(true));
        assertTrue(reply.isEmpty());
        ColorPickerCaptureForegroundService service = runService(ColorPickerCaptureForegroundService.class);
        Map payload = (Map) reply.get(0);
        assertEquals(Arrays.asList(320, 470, 0, 0, 320, 470), Arrays.asList(payload.get("width"), payload.get("height"),
                payload.get("left"), payload.get("top"), payload.get("right"), payload.get("bottom")));
        // The centre pixel of the 320 by 470 screen carries the activity background. After
        // answering, the service stops itself and clears the static resultCallback, so the next
        // capture starts without a stale callback.
        assertEquals(0xff336699, pixel(payload, 160, 235));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(ColorPickerCaptureForegroundService.resultCallback);
    }

    @Test
    public void captureRefusalsAndErrors() {
        start();
        List<Object> denied = call(CAPTURE, "captureFullScreen", null);
        // A second request while consent is pending is refused at once with capture_busy. The
        // first request is answered with null once consent is refused, and no service starts.
        assertEquals(Arrays.asList("error:capture_busy"), call(CAPTURE, "captureFullScreen", null));
        consent(false);
        assertEquals(Arrays.asList((Object) null), denied);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Checking activities makes the consent launch fail, which gives launch_failed. Removing
        // the media_projection service then gives projection_unavailable, and detaching the plugin
        // gives no_activity; each is answered at once.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Arrays.asList("error:launch_failed"), call(CAPTURE, "captureFullScreen", null));
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).removeSystemService("media_projection");
        assertEquals(Arrays.asList("error:projection_unavailable"), call(CAPTURE, "captureFullScreen", null));
        ((ScreenCapturePlugin) activity.plugins.get(0)).onDetachedFromActivityForConfigChanges();
        assertEquals(Arrays.asList("error:no_activity"), call(CAPTURE, "captureFullScreen", null));
    }

    @Test
    public void holdFirstTakesAReplacementElseTheHeldFrameAfter120ms() {
        start();
        // With holdFirst, the first frame is kept in pendingImage instead of being answered. A
        // frame mirrored after the background turns red replaces it, and that replacement is
        // answered.
        ColorPickerCaptureForegroundService service = launch(true);
        idle(0);
        assertNotNull(service.pendingImage);
        activity.getWindow().getDecorView().setBackgroundColor(0xffcc0000);
        ShadowMediaProjection.latest.mirrorFrame();
        idle(0);
        assertEquals(0xffcc0000, pixel((Map) results.get(0), 160, 235));
        assertNull(service.pendingImage);

        results.clear();
        launch(true);
        // The held frame was taken while the screen was red. At 119 ms nothing is answered; at 120
        // ms the held red frame is, even though the screen is blue by then.
        idle(119);
        activity.getWindow().getDecorView().setBackgroundColor(0xff336699);
        assertTrue(results.isEmpty());
        idle(1);
        assertEquals(0xffcc0000, pixel((Map) results.get(0), 160, 235));
    }

    @Test
    public void timeoutAndProjectionStopEndTheCaptureOnceAndLaterFramesAreClosed() throws Exception {
        start();
        ColorPickerCaptureForegroundService service = launch(false);
        // Consuming the only frame leaves the service nothing to capture, so the timeout fires at
        // 5000 ms and not at 4999.
        reader(service).acquireLatestImage().close();
        idle(4999);
        assertTrue(results.isEmpty());
        idle(1);
        assertEquals(Arrays.asList("error:capture_timeout"), results);

        results.clear();
        service = launch(true);
        idle(0);
        // Stopping the projection ends the capture with projection_stopped and drops the held
        // image.
        ShadowMediaProjection.latest.stop();
        idle(500);
        assertEquals(Arrays.asList("error:projection_stopped"), results);
        assertNull(service.pendingImage);
        // Well past the reader's 6 open images: each frame after the end must be acquired and closed.
        Surface surface = reader(service).getSurface();
        // Each iteration posts one frame to the reader's surface and lets the main looper handle
        // it.
        for (int i = 0; i < 8; i++) {
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
            idle(0);
        }
        // No frame is left in the reader and results still holds one entry, so the end was
        // reported once and later frames produced nothing.
        assertNull(reader(service).acquireNextImage());
        assertEquals(1, results.size());
    }
}
