/*
 * Pins down EraserController.eraseStrokes in pixel and whole-stroke modes. Each test builds a
 * controller with the eraser tool, a ToolConfig carrying width, mode and shape, and a canvas of
 * horizontal strokes. It then passes one eraser path and inspects the resulting CanvasState,
 * nextId and dirty.
 */
package eraser;

import static org.junit.Assert.*;

import app.drawing.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingEraseRulesTest {
    private static StrokeSample p(float x, float y) {
        return new StrokeSample(x, y, 1f, 0L);
    }

    // a horizontal stroke with n samples 10 px apart from x=0
    private static Stroke stroke(long id, float y, float width, int n) {
        List<StrokeSample> samples = new ArrayList<>();
        for (int i = 0; i < n; i++) samples.add(p(10 * i, y));
        return new Stroke(id, samples, new StrokeStyle(PenTool.BALLPOINT, width, 0, 0.5f, 0.5f, 0.5f));
    }

    private static EraserController eraser(EraserMode mode, EraserShape shape, float width, Stroke... strokes) {
        EraserController c = new EraserController();
        c.tool = PenTool.ERASER;
        c.setStyle(new ToolConfig(width, 0, 0.5f, 0.5f, 0.5f, mode, shape, LassoMode.PATH));
        c.drawing = new CanvasState(Arrays.asList(strokes), Collections.emptyList(), Collections.emptyList());
        // Pieces made by a split take their ids from nextId, so starting at 100 keeps them apart
        // from the stroke ids used here.
        c.nextId = 100;
        return c;
    }

    private static List<Float> xs(Stroke s) {
        List<Float> out = new ArrayList<>();
        for (Object o : s.samples) out.add(((StrokeSample) o).x);
        return out;
    }

    @Test
    public void pixelEraseSplitsIntoUnhitRunsOfTwoOrMore() {
        Stroke kept = stroke(1, 50, 0, 3);
        EraserController c = eraser(EraserMode.PIXEL, EraserShape.CIRCLE, 2f, stroke(7, 0, 0, 7), kept);
        // touches samples 2 and 4 (x=20, x=40) but not 3, never crossing the stroke
        c.eraseStrokes(Arrays.asList(p(20, -0.5f), p(30, -20), p(40, -0.5f)));
        // Stroke 7 has samples at x = 0..60. Samples 2 and 4 are hit, which leaves the runs [0,
        // 1], [3] and [5, 6], and the lone sample 3 is dropped. The untouched stroke stays first,
        // and the two pieces follow with ids 100 and 101.
        List<Stroke> out = c.drawing.strokes;
        assertEquals(3, out.size());
        assertSame(kept, out.get(0));
        assertEquals(Arrays.asList(0f, 10f), xs(out.get(1)));
        assertEquals(Arrays.asList(50f, 60f), xs(out.get(2)));
        assertEquals(100, out.get(1).id);
        assertEquals(101, out.get(2).id);
        assertEquals(102, c.nextId);
        assertTrue(c.dirty);

        // one sample within reach, plus a crossing between samples 2 and 3 that marks both ends
        c = eraser(EraserMode.PIXEL, EraserShape.CIRCLE, 2f, stroke(7, 0, 0, 7));
        c.eraseStrokes(Arrays.asList(p(60, -0.5f), p(60, -10), p(25, -10), p(25, 10)));
        // Sample 6 is within reach of the first point, and the vertical segment at x = 25 crosses
        // between samples 2 and 3. The unhit runs are therefore x 0..10 and 40..50.
        assertEquals(2, c.drawing.strokes.size());
        assertEquals(Arrays.asList(0f, 10f), xs((Stroke) c.drawing.strokes.get(0)));
        assertEquals(Arrays.asList(40f, 50f), xs((Stroke) c.drawing.strokes.get(1)));

        // a miss, and a single eraser sample, leave the canvas as it was
        c = eraser(EraserMode.PIXEL, EraserShape.CIRCLE, 2f, stroke(7, 0, 0, 7));
        CanvasState before = c.drawing;
        c.eraseStrokes(Arrays.asList(p(0, 30), p(60, 30)));
        c.eraseStrokes(Collections.singletonList(p(30, 0)));
        // When nothing is hit, the same canvas object is kept rather than rebuilt. A one-point
        // path erases nothing even though it lies on the stroke.
        assertSame(before, c.drawing);
        assertFalse(c.dirty);
        assertEquals(100, c.nextId);
    }

    @Test
    public void wholeStrokeReachIsEraserPlusPressureScaledHalfWidth() {
        // eraser half width 1 plus stroke half width 5: reach 6
        Stroke near = stroke(1, 6, 10, 3);
        Stroke far = stroke(2, -7, 10, 3);
        EraserController c = eraser(EraserMode.WHOLE_STROKE, EraserShape.CIRCLE, 2f, near, far);
        c.eraseStrokes(Arrays.asList(p(-10, 0), p(30, 0)));
        assertEquals(Collections.singletonList(far), c.drawing.strokes);
        // Whole strokes are removed intact, so no ids are used up. near lies at distance 6 and is
        // taken, while far at 7 is not.
        assertEquals(100, c.nextId);

        // the path shape takes strokes with a sample inside the closed path or a segment across it
        Stroke inside = stroke(3, 5, 1, 2);
        Stroke across = new Stroke(4, Arrays.asList(p(-5, 15), p(35, 15)), inside.style);
        Stroke outside = stroke(5, 40, 1, 2);
        c = eraser(EraserMode.WHOLE_STROKE, EraserShape.PATH, 2f, inside, across, outside);
        // The closed square from (0, 0) to (30, 30) contains inside's sample at (10, 5). across's
        // only segment, at y = 15, runs through the square although both of its samples lie
        // outside it.
        c.eraseStrokes(Arrays.asList(p(0, 0), p(30, 0), p(30, 30), p(0, 30)));
        assertEquals(Collections.singletonList(outside), c.drawing.strokes);
    }
}
