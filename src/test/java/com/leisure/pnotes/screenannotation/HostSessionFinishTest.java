/*
 * Tests the annotation session lifecycle through HostHarness. prepareSession needs a stored
 * projection grant, starts SessionService and is answered once by it. stopSession makes the
 * service capture the screen, merge the strokes onto it, save a JPEG and publish a FINISHING
 * event. Failures to start the foreground service are reported as session_start_failed and clear
 * the pending canvas id.
 */
package com.leisure.pnotes.screenannotation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManagerGlobal;

import app.capture.ScreenAnnotationPlugin;
import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import overlay.DockEdge;
import overlay.FloatingPenBoxState;
import overlay.PenBoxToolState;
import projection.ProjectionState;
import session.PendingSession;
import start.HostHarness;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {standin.ShadowMediaProjectionManager.class, standin.ShadowMediaProjection.class, standin.ShadowFrameImageReader.class})
public class HostSessionFinishTest extends HostHarness {

    private static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    // Stores a capture grant, where -1 is Activity.RESULT_OK, paired with a consent Intent, so a
    // session can capture without asking again.
    private static void keepGrant() {
        ProjectionState.resultCode = -1;
        ProjectionState.resultData = new Intent("consent");
    }

    // Compares two ARGB colours byte by byte within 6, because JPEG compression shifts channel
    // values slightly; the failure message shows the actual colour in hex.
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >>> shift & 0xff, actual >>> shift & 0xff, 6);
        }
    }

    @Test
    public void prepareSessionIsAnsweredByTheServiceOnce() {
        start();
        // Without a stored grant, prepareSession answers false and starts no service.
        assertEquals(Arrays.asList(false), call(ANNOTATION, "prepareSession", Map.of("canvasId", 7)));
        assertNull(nextService());

        keepGrant();
        List<Object> ready = call(ANNOTATION, "prepareSession", Map.of("canvasId", 7));
        // While id 7 is pending, another prepare is refused at once. Running the service then
        // answers true, stores canvas id 7 and clears PendingSession.canvasId.
        assertEquals(Arrays.asList("error:session_prepare_pending"), call(ANNOTATION, "prepareSession", Map.of("canvasId", 8)));
        assertTrue(ready.isEmpty());
        SessionService service = runService(SessionService.class);
        assertEquals(Arrays.asList(true), ready);
        assertEquals(7, service.canvasId);
        assertNull(PendingSession.canvasId);

        List<Object> failed = call(ANNOTATION, "prepareSession", Map.of("canvasId", 9));
        Intent intent = nextService();
        SessionService refused = Robolectric.buildService(SessionService.class, intent).create().get();
        // When startForeground throws inside the service, the pending call is still answered, with
        // session_start_failed, and the service stops itself.
        shadowOf(refused).setThrowInStartForeground(new IllegalStateException("not allowed"));
        refused.onStartCommand(intent, 0, 1);
        assertEquals(Arrays.asList("error:session_start_failed"), failed);
        assertTrue(shadowOf(refused).isStoppedBySelf());

        ScreenAnnotationPlugin plugin = (ScreenAnnotationPlugin) activity.plugins.get(1);
        // Here the throw comes from startForegroundService in the plugin's context, before any
        // service exists. The call is answered at once and the pending id is cleared.
        plugin.context = new ContextWrapper(plugin.context) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                throw new IllegalStateException("not allowed");
            }
        };
        assertEquals(Arrays.asList("error:session_start_failed"), call(ANNOTATION, "prepareSession", Map.of("canvasId", 9)));
        assertNull(PendingSession.canvasId);
    }

    @Test
    public void stopWhileDrawingSavesScreenshotUnderTheStrokesAndPublishesCompleted() {
        start();
        keepGrant();
        // the marker draws half-transparent strokes
        SessionService.penBoxState = new FloatingPenBoxState(new PenBoxToolState("mark", new HashMap<>()), false, DockEdge.BOTTOM, null, false, null, null);
        List<Object> events = new ArrayList<>();
        // The listener collects the ACTIVE event and is then cancelled, so the FINISHING event is
        // published with nobody listening.
        dart.listen(EVENTS, event -> events.add(event));
        call(ANNOTATION, "prepareSession", Map.of("canvasId", 7));
        SessionService service = runService(SessionService.class);
        assertEquals("ACTIVE", ((Map) events.get(0)).get("phase"));
        dart.cancel(EVENTS);

        ((View) service.buttonHandler.extra).performClick();
        // A stroke is drawn on the canvas opened by the click, and the main looper is advanced 100
        // ms before STOP is delivered and the capture service runs.
        drawStroke((View) service.shareHandler.view);
        idle(100);
        call(ANNOTATION, "stopSession", null);
        service.onStartCommand(nextService(), 0, 2);
        runService(ColorPickerCaptureForegroundService.class);
        File[] files = new File(activity.getCacheDir(), "screen_annotation").listFiles();
        assertEquals(1, files.length);
        // Exactly one file exists, named annotated- plus digits with a .jpg extension, at the 320
        // by 470 screen size.
        assertTrue(files[0].getName().matches("annotated-\\d+\\.jpg"));
        Bitmap merged = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(320, merged.getWidth());
        assertEquals(470, merged.getHeight());
        // the screen without the pen box, the stroke laid on once
        assertNear(0xff336699, merged.getPixel(280, 60));
        assertNear(0xff336699, merged.getPixel(160, 310));
        // The first two points are plain background, so the pen box window is not in the
        // screenshot. The third point lies on the half-transparent stroke, and its blend matches
        // one layer of it, not two.
        assertNear(0xff7f9976, merged.getPixel(140, 190));

        assertEquals(1, events.size());
        // Listening again delivers the FINISHING event that was published while no one listened,
        // with the saved file's absolute path as the result.
        dart.listen(EVENTS, event -> events.add(event));
        assertEquals(Map.of("id", 7, "phase", "FINISHING", "result", Map.of("status", "COMPLETED", "id", 7, "path", files[0].getAbsolutePath())),
                events.get(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Only the activity's own window remains, so the service removed all its overlay windows
        // before stopping.
        assertEquals(Arrays.asList(activity.getWindow().getDecorView()), WindowManagerGlobal.getInstance().getWindowViews());
    }
}
