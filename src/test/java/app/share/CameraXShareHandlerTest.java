/*
 * Tests ShareHandler, whose five fields context, host, state, view and extra are filled by slots
 * before one of its build or link methods is called. The builder tests check the validation
 * messages. The surface tests set surfaces on edges and idle the main looper so posted callbacks
 * run, then check which request or processor received each surface.
 */
package app.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import F.StreamSpec;
import F.d0_2;
import P.SettableSurface;
import P.SurfaceOutput;
import P.o_2;
import Q.OutConfig;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import s.A0;
import z.B_2;
import z.q0_2;

@RunWith(RobolectricTestRunner.class)
public class CameraXShareHandlerTest {

    /**
     * Fills the five fields in order. Each builder reads them as its own properties, so argument
     * positions carry different meanings from test to test.
     */
    private static ShareHandler slots(Object a, Object b, Object c, Object d, Object e) {
        ShareHandler h = new ShareHandler();
        h.context = a;
        h.host = b;
        h.state = c;
        h.view = d;
        h.extra = e;
        return h;
    }

    /**
     * Returns the class name and message of a RuntimeException thrown by r, or null if r completed
     * normally.
     */
    private static String failure(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return null;
    }

    private static o_2 edge(int w, int h) {
        return new o_2(new StreamSpec(new Size(w, h)), w > 1000, new SettableSurface());
    }

    @Test
    public void buildersListEveryMissingPropertyInOneMessage() {
        // Every null slot is reported in one message, in property order.
        assertEquals("IllegalStateException: Missing required properties: surface sharedSurfaces mirrorMode surfaceGroupId dynamicRange",
                failure(() -> slots(null, null, null, null, null).buildSurfaceConfig()));
        assertEquals("IllegalStateException: Missing required properties: mirrorMode",
                failure(() -> slots(new d0_2(), List.of(), null, 0, new B_2(1, 8)).buildSurfaceConfig()));
        B_2 range = new B_2(1, 8);
        // A surfaceGroupId of -1 is accepted, so this builder checks only for null.
        F.l_2 config = slots(new d0_2(), List.of(), 1, -1, range).buildSurfaceConfig();
        assertEquals(Integer.valueOf(-1), config.surfaceGroupId);
        assertSame(range, config.dynamicRange);

        assertEquals("IllegalStateException: Missing required properties: bitrate sampleRate",
                failure(() -> slots(null, 1, 2, null, 1).buildBitrateRange()));
        Range<Integer> rates = new Range<>(8000, 48000);
        W.a_2 spec = slots(new Range<>(1, 9), null, null, rates, null).buildBitrateRange();
        assertSame(rates, spec.sampleRate);
        // channelCount is optional and stays null.
        assertNull(spec.channelCount);

        // The audio builder rejects zero and negative values as well as null, listing each failing
        // setting.
        assertEquals("IllegalArgumentException: Required settings missing or non-positive: audioSource captureSampleRate encodeSampleRate channelCount audioFormat",
                failure(() -> slots(-1, 0, -5, 0, -1).buildAudioConfig()));
        // Only the fourth slot, a channelCount of 0, fails here.
        assertEquals("IllegalArgumentException: Required settings missing or non-positive: channelCount",
                failure(() -> slots(1, 44100, 48000, 0, 2).buildAudioConfig()));
        Z.i_2 audio = slots(1, 44100, 48000, 2, 2).buildAudioConfig();
        assertEquals(48000, audio.encodeSampleRate);
    }

    @Test
    public void attachSurfacesHandsEachEdgeSurfaceToItsRequest() throws Exception {
        Surface s1 = new Surface(new SurfaceTexture(1)), s2 = new Surface(new SurfaceTexture(2));
        // Runs once with preview and video targets and once with preview only.
        for (List<String> targets : List.of(List.of("preview", "video"), List.of("preview"))) {
            o_2 preview = edge(640, 480), secondary = edge(320, 240), video = edge(1280, 720);
            q0_2 previewRequest = new q0_2(), videoRequest = new q0_2();
            // The processor ignores its outputs; only the wiring to the requests is checked.
            q_2 processor = output -> { };
            slots(null, null, new A0(previewRequest, videoRequest, new a_2(preview, secondary, video, targets)), processor, null).attachSurfaces();
            preview.l.setSurface(s1);
            secondary.l.setSurface(s2);
            video.l.setSurface(s2);
            // Surfaces are handed over through the main looper, so it must be idled before the
            // requests are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(s1, previewRequest.surface.get());
            // The video request receives a surface only when video is among the targets.
            assertEquals(targets.size() > 1, videoRequest.surface.isDone());
        }
    }

    @Test
    public void linkOutputEdgeSendsTheSurfaceOutputToTheProcessorOnce() {
        List<SurfaceOutput> drawn = new ArrayList<>();
        ShareHandler node = slots(null, null, null, (q_2) drawn::add, null);
        F.G_2 camera = new F.G_2() { };
        o_2 previewEdge = edge(1920, 1080), inputEdge = edge(640, 480), out = edge(1280, 720);
        Rect crop = new Rect(0, 0, 1280, 720);
        Q.a_2 config = new Q.a_2(new OutConfig(new Size(1280, 720), crop, 90, true), new OutConfig(new Size(640, 480), new Rect(), 0, false));
        Map.Entry<Object, Object> entry = new AbstractMap.SimpleEntry<>(config, out);
        // Linking registers the processor for out's surface; nothing reaches the processor until
        // that surface is set.
        node.linkOutputEdge(camera, camera, previewEdge, inputEdge, entry);
        Surface surface = new Surface(new SurfaceTexture(4));
        out.l.setSurface(surface);
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceOutput output = drawn.get(0);
        assertSame(surface, output.surface);
        // The primary transform takes the preview edge's size and the camera, plus the crop,
        // 90-degree rotation and mirroring from the first OutConfig. The secondary transform takes
        // the second OutConfig's size and has no camera.
        assertEquals(new Size(1920, 1080), output.primaryTransform.size);
        assertSame(camera, output.primaryTransform.camera);
        assertSame(crop, output.primaryTransform.cropRect);
        assertTrue(output.primaryTransform.rotationDegrees == 90 && output.primaryTransform.mirroring);
        assertEquals(new Size(640, 480), output.secondaryTransform.size);
        assertNull(output.secondaryTransform.camera);
        // Linking the same output edge a second time fails.
        assertEquals("IllegalStateException: Consumer can only be linked once.",
                failure(() -> node.linkOutputEdge(camera, camera, previewEdge, inputEdge, entry)));
    }
}
