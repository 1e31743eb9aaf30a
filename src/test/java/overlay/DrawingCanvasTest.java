/*
 * Drives a CanvasView under Robolectric with native rendering by feeding it single-pointer
 * MotionEvents, then reads the model held by the view's EraserController: the stroke list, the
 * undo history of CanvasSnapshot entries, the selection state and each tool's style. setUp builds
 * a new 500x500 view before every test, so controller state never carries over. Pixels are checked
 * two ways. alpha reads the committed bitmap, while a frame from view.draw also shows in-progress
 * strokes, moved selections and the eraser outline. The helpers touch, gesture and line build the
 * down, move, up sequences every test relies on.
 */
package overlay;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.drawing.*;
import app.selection.Selection;
import app.selection.SelectionHandle;
import app.selection.SelectionMode;
import eraser.EraserController;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingCanvasTest {
    private CanvasView view;
    private EraserController c;

    @Before
    public void setUp() {
        view = new CanvasView(RuntimeEnvironment.getApplication());
        // A raw 500 is read as a MeasureSpec in UNSPECIFIED mode with size 500; layout then fixes
        // the bounds at 500x500, the size that the frames in outline and the tests assume.
        view.measure(500, 500);
        view.layout(0, 0, 500, 500);
        c = view.getController();
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.onTouchEvent(e);
        // The event goes back to the pool right after dispatch, so the view has to take what it
        // needs during onTouchEvent.
        e.recycle();
    }

    // down at the first point, a move to each further point, up at the last
    private void gesture(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        // The up repeats the last point, so gesture(a, b, c, d) sends a down at (a, b), a move to
        // (c, d) and an up at (c, d); a single pair sends a down and an up at one point with no
        // move. xy must hold an even count of at least two.
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private void line(float x0, float y0, float x1, float y1) {
        float[] xy = new float[22];
        // Eleven evenly spaced points including both ends; line(50, 100, 450, 100) yields x = 50,
        // 90, ..., 450 at y = 100.
        for (int i = 0; i <= 10; i++) {
            xy[2 * i] = x0 + (x1 - x0) * i / 10f;
            xy[2 * i + 1] = y0 + (y1 - y0) * i / 10f;
        }
        gesture(xy);
    }

    private List<Stroke> strokes() {
        // The controller's list itself, so a reference taken earlier can still be compared with
        // assertSame.
        return c.drawing.strokes;
    }

    private int undo() {
        return c.drawing.undoHistory.size();
    }

    private int alpha(int x, int y) {
        // Reads the committed bitmap, which holds no pixels of a stroke whose finger is still
        // down.
        return Color.alpha(view.bitmap.getPixel(x, y));
    }

    // pixels of the eraser outline's colour inside the box, in a frame drawn now
    private int outline(int left, int top, int right, int bottom) {
        Bitmap frame = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        int n = 0;
        // Only exact colour matches count, so antialiased edge pixels and strokes in other colours
        // add nothing; the box is inclusive on every side.
        for (int x = left; x <= right; x++) for (int y = top; y <= bottom; y++) if (frame.getPixel(x, y) == 0xffd32f2f) n++;
        return n;
    }

    @Test
    public void drawsEachBrushKind() {
        PenTool[] tools = {PenTool.BALLPOINT, PenTool.INK, PenTool.HIGHLIGHTER};
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            int y = 100 + 100 * i;
            view.setTool(tools[i]);
            c.setStyle(new ToolConfig(12f, colors[i], 0.1f, 0.7f, 0.3f, EraserMode.PIXEL, EraserShape.CIRCLE, LassoMode.PATH));
            touch(MotionEvent.ACTION_DOWN, 50, y);
            // Moves at x = 90, 130, ..., 450 give ten moves after the down, which is the 11
            // samples asserted below, so the up at (450, y) must add none.
            for (int x = 90; x <= 450; x += 40) touch(MotionEvent.ACTION_MOVE, x, y);
            Bitmap live = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(live));
            assertTrue(Color.alpha(live.getPixel(250, y)) > 0);
            // Mid-stroke, the point shows in a drawn frame but not in the committed bitmap: a
            // stroke reaches the bitmap only on up.
            assertEquals(0, alpha(250, y));
            touch(MotionEvent.ACTION_UP, 450, y);

            assertEquals(i + 1, strokes().size());
            // Each finished stroke adds exactly one stroke and one undo entry.
            assertEquals(i + 1, undo());
            Stroke s = strokes().get(i);
            assertEquals(new StrokeStyle(tools[i], 12f, colors[i], 0.1f, 0.7f, 0.3f), s.style);
            assertEquals(11, s.samples.size());
            float p0 = ((StrokeSample) s.samples.get(0)).pressure;
            float p5 = ((StrokeSample) s.samples.get(5)).pressure;
            // Only INK varies pressure along the stroke: its first sample is 0.01 and a middle one
            // lies strictly between 0.01 and 1, while the other brushes hold 1.
            if (tools[i] == PenTool.INK) {
                assertEquals(0.01f, p0, 0f);
                assertTrue(p5 > 0.01f && p5 < 1f);
            } else {
                assertEquals(1f, p5, 0f);
            }
            int a = alpha(250, y);
            assertTrue(a > 0);
            // Only the highlighter leaves a partly transparent centre pixel.
            assertEquals(tools[i] == PenTool.HIGHLIGHTER, a < 255);
            assertEquals(0, alpha(250, y + 40));
        }
        // A tap, meaning a down and an up at one point with no move, adds no stroke.
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_UP, 20, 20);
        assertEquals(3, strokes().size());
    }

    @Test
    public void undoKeepsNewest50() {
        // 52 strokes from x 10 to 60 at y = 5, 14, ..., 464, nine pixels apart so that none
        // overlap.
        for (int i = 0; i < 52; i++) gesture(10, 5 + i * 9, 60, 5 + i * 9);
        assertEquals(52, strokes().size());
        assertEquals(50, undo());
        // Each snapshot holds the strokes present before its change, so the snapshots hold 0 to 51
        // strokes; dropping the oldest two leaves 50, holding from 2 up to 51.
        assertEquals(2, ((CanvasSnapshot) c.drawing.undoHistory.get(0)).strokes.size());
        assertEquals(51, ((CanvasSnapshot) c.drawing.undoHistory.get(49)).strokes.size());
    }

    @Test
    public void erasesPixelOrWholeStrokeWithCircleOrPath() {
        line(50, 100, 450, 100);
        line(50, 300, 450, 300);
        view.setTool(PenTool.ERASER);
        touch(MotionEvent.ACTION_DOWN, 250, 50);
        for (int y = 60; y <= 150; y += 10) touch(MotionEvent.ACTION_MOVE, 250, y);
        // The outline follows the latest point (250, 150) and leaves nothing around the start at
        // (250, 50).
        assertTrue(outline(220, 120, 280, 180) > 0);
        assertEquals(0, outline(220, 20, 280, 80));
        touch(MotionEvent.ACTION_UP, 250, 150);
        // Pixel erasing cuts the line at y = 100 into two strokes, three in all, and the whole
        // erase pass is one undo entry.
        assertEquals(3, strokes().size());
        assertEquals(3, undo());
        assertEquals(0, alpha(250, 100));
        assertTrue(alpha(100, 100) > 0 && alpha(400, 100) > 0);
        // The stroke at index 1 keeps no sample within 20 px of the cut.
        for (Object o : strokes().get(1).samples) assertTrue(Math.abs(((StrokeSample) o).x - 250) > 20);

        view.setEraserMode("whole_stroke");
        // In whole-stroke mode, the pass through y = 300 removes that line entirely and adds one
        // more undo entry.
        line(250, 250, 250, 350);
        assertEquals(2, strokes().size());
        assertEquals(0, alpha(100, 300));
        assertEquals(4, undo());
        // A pass that hits no stroke records no undo entry.
        line(250, 400, 250, 450);
        assertEquals(4, undo());

        view.setEraserShape("path");
        // The path from (60, 60) around to (60, 140) crosses the left piece at y = 100, and that
        // piece is removed whole.
        gesture(60, 60, 140, 60, 140, 140, 60, 140);
        assertEquals(1, strokes().size());
        assertEquals(5, undo());

        view.setEraserMode("pixel");
        touch(MotionEvent.ACTION_DOWN, 350, 60);
        touch(MotionEvent.ACTION_MOVE, 390, 60);
        touch(MotionEvent.ACTION_MOVE, 390, 140);
        touch(MotionEvent.ACTION_MOVE, 350, 140);
        // The outline follows the path while the finger is down, but nothing is erased until the
        // up.
        assertTrue(outline(355, 55, 385, 65) > 0);
        assertEquals(1, strokes().size());
        touch(MotionEvent.ACTION_UP, 350, 140);
        // On up, only the part inside the path is cut, which splits the remaining stroke in two.
        assertEquals(2, strokes().size());
        assertEquals(6, undo());
        assertEquals(0, alpha(370, 100));
        assertTrue(alpha(320, 100) > 0 && alpha(420, 100) > 0);
        for (Stroke s : strokes()) {
            for (Object o : s.samples) {
                float x = ((StrokeSample) o).x;
                assertTrue(x < 350 || x > 390);
            }
        }
    }

    @Test
    public void selectsByLassoAndRectangleThenMovesScalesRotates() {
        line(100, 60, 300, 260);
        line(100, 400, 200, 400);
        Stroke other = strokes().get(1);
        view.setTool(PenTool.LASSO_PATH);
        // A loop around the diagonal line that leaves out the horizontal one at y = 400.
        gesture(80, 40, 320, 40, 320, 280, 80, 280);
        Selection sel = c.selectionState.selection;
        assertEquals(SelectionMode.PATH, sel.kind);
        assertEquals(1, sel.strokeIds.size());
        assertEquals(new RectF(100, 60, 300, 260), sel.bounds);
        // Selecting records no undo entry, and the bounds equal the extent of the selected
        // samples.
        assertEquals(2, undo());

        // A press inside the bounds followed by a drag of (20, 30) turns the diagonal y = x - 40
        // into y = x - 30, so the drawn frame shows it at (220, 190) and no longer at (200, 160).
        touch(MotionEvent.ACTION_DOWN, 200, 160);
        touch(MotionEvent.ACTION_MOVE, 220, 190);
        Bitmap live = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(live));
        assertTrue(Color.alpha(live.getPixel(220, 190)) > 0);
        assertEquals(0, Color.alpha(live.getPixel(200, 160)));
        touch(MotionEvent.ACTION_UP, 220, 190);
        StrokeSample first = (StrokeSample) strokes().get(0).samples.get(0);
        assertEquals(120f, first.x, 0.01f);
        assertEquals(90f, first.y, 0.01f);
        assertSame(other, strokes().get(1));
        assertEquals(new RectF(120, 90, 320, 290), c.selectionState.selection.bounds);
        assertEquals(3, undo());
        // The newest snapshot keeps the positions from before the move, so its first sample is
        // still at x = 100.
        assertEquals(100f, ((StrokeSample) ((Stroke) ((CanvasSnapshot) c.drawing.undoHistory.get(2)).strokes.get(0)).samples.get(0)).x, 0f);

        // (320, 190) is the middle of the right edge of bounds (120, 90, 320, 290); dragging it
        // 100 px to the right widens the selection from 200 to 300 px.
        gesture(320, 190, 420, 190);
        assertEquals(new RectF(120, 90, 420, 290), c.selectionState.selection.bounds);
        assertEquals(7.5f, strokes().get(0).style.strokeWidth, 0.01f);
        assertEquals(4, undo());

        List samples = strokes().get(0).samples;
        float before = length(samples);
        // (484, 354) is the bottom-right corner (420, 290) plus (64, 64), the same offset the
        // rotate press uses in handlesAreHitInFixedOrder.
        gesture(484, 354, 384, 454);
        assertEquals(5, undo());
        assertEquals(before, length(strokes().get(0).samples), 0.1f);
        assertNotEquals(new RectF(120, 90, 420, 290), c.selectionState.selection.bounds);
        assertFalse(c.selectionState.handleDragging);

        view.setTool(PenTool.BALLPOINT);
        line(130, 420, 170, 480);
        view.setTool(PenTool.LASSO_PATH);
        // Switching the lasso mode while a lasso tool is current also switches the tool, with
        // "rect" giving LASSO_RECT.
        view.setLassoMode("rect");
        assertEquals(PenTool.LASSO_RECT, c.tool);
        // Used here as a rectangle drag from (50, 380) to (250, 490), which encloses the
        // horizontal line and the new one from (130, 420) to (170, 480).
        line(50, 380, 250, 490);
        sel = c.selectionState.selection;
        assertEquals(SelectionMode.RECT, sel.kind);
        assertEquals(2, sel.strokeIds.size());
        assertTrue(sel.strokeIds.contains(other.id));
        // the straight line's empty box counts in the bounds, so a drag inside them moves both
        assertEquals(new RectF(100, 400, 200, 480), sel.bounds);
        // A drag of (0, -20) moves both selected strokes, so the horizontal line's first sample
        // goes from y = 400 to 380.
        gesture(150, 440, 150, 420);
        assertEquals(380f, ((StrokeSample) strokes().get(1).samples.get(0)).y, 0.01f);
        assertEquals(new RectF(100, 380, 200, 460), c.selectionState.selection.bounds);
    }

    private static float length(List samples) {
        StrokeSample a = (StrokeSample) samples.get(0);
        StrokeSample b = (StrokeSample) samples.get(samples.size() - 1);
        // The distance between the first and last samples, which a rotation keeps even though the
        // bounds change.
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    @Test
    public void styleSettersEditTheCurrentToolOnly() {
        assertEquals(PenTool.BALLPOINT, c.tool);
        // A negative width is clamped to 1, and both setters change only the current tool's style,
        // so INK keeps width 8 and black.
        view.setStrokeWidth(-3f);
        view.setStrokeColor(Color.RED);
        assertEquals(1f, c.styleFor(PenTool.BALLPOINT).strokeWidth, 0f);
        assertEquals(Color.RED, c.styleFor(PenTool.BALLPOINT).color);
        assertEquals(8f, c.styleFor(PenTool.INK).strokeWidth, 0f);
        assertEquals(Color.BLACK, c.styleFor(PenTool.INK).color);

        view.setTool(PenTool.ERASER);
        view.setEraserMode("whole_stroke");
        view.setEraserShape("path");
        assertEquals(EraserMode.WHOLE_STROKE, c.styleFor(PenTool.ERASER).eraserMode);
        assertEquals(EraserShape.PATH, c.styleFor(PenTool.ERASER).eraserShape);
        assertEquals(40f, c.styleFor(PenTool.ERASER).strokeWidth, 0f);
        view.setEraserMode("pixel");
        view.setEraserShape("circle");
        assertEquals(EraserMode.PIXEL, c.styleFor(PenTool.ERASER).eraserMode);
        assertEquals(EraserShape.CIRCLE, c.styleFor(PenTool.ERASER).eraserShape);

        view.setTool(PenTool.LASSO_RECT);
        // The lasso mode is shared: making LASSO_RECT current also reports RECTANGLE for
        // LASSO_PATH.
        assertEquals(LassoMode.RECTANGLE, c.styleFor(PenTool.LASSO_PATH).lassoMode);
        view.setLassoMode("path");
        assertEquals(PenTool.LASSO_PATH, c.tool);
        view.setLassoMode("rectangle");
        assertEquals(PenTool.LASSO_RECT, c.tool);
        view.setTool(PenTool.BALLPOINT);
        view.setLassoMode("path");
        // With a non-lasso tool current, setLassoMode changes neither the tool nor the stored
        // lasso mode.
        assertEquals(PenTool.BALLPOINT, c.tool);
        assertEquals(LassoMode.RECTANGLE, c.styleFor(PenTool.LASSO_RECT).lassoMode);
    }

    @Test
    public void handlesAreHitInFixedOrder() {
        line(200, 200, 220, 210);
        view.setTool(PenTool.LASSO_RECT);
        line(190, 190, 230, 220);
        assertEquals(new RectF(200, 200, 220, 210), c.selectionState.selection.bounds);
        float[][] at = {{205, 203}, {236, 203}, {250, 240}, {284, 274}};
        SelectionHandle[] want = {SelectionHandle.TOP_LEFT, SelectionHandle.TOP, SelectionHandle.BOTTOM_RIGHT, SelectionHandle.ROTATE};
        for (int i = 0; i < at.length; i++) {
            touch(MotionEvent.ACTION_DOWN, at[i][0], at[i][1]);
            // A press on a handle starts dragging that handle; the presses below pin which handle
            // each point hits.
            assertTrue(c.selectionState.handleDragging);
            assertEquals(want[i], c.selectionState.transform.handle);
            touch(MotionEvent.ACTION_UP, at[i][0], at[i][1]);
        }
        touch(MotionEvent.ACTION_DOWN, 260, 240);
        // A press outside the bounds and every handle clears the selection and starts no drag.
        assertNull(c.selectionState.selection);
        assertFalse(c.selectionState.handleDragging);
    }
}
