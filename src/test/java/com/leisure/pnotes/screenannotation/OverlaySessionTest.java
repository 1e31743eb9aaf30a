/*
 * Drives the SessionService overlay directly through Robolectric. The floating button, the
 * full-screen canvas, the pen box and the tool pop-ups are windows added to the shadow
 * WindowManager, and the tests work them with synthetic touches and clicks while stepping the main
 * looper. setUp starts each session with canvas id 7 from a fixed pen box state; later actions are
 * sent as more start commands on the same controller. views() lists windows in the order they were
 * added, with the button or the canvas first.
 */
package com.leisure.pnotes.screenannotation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.drawing.EraserMode;
import app.drawing.PenTool;
import eraser.EraserController;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import overlay.CanvasView;
import overlay.Corner;
import overlay.DockEdge;
import overlay.FloatingPenBoxState;
import overlay.PenBoxToolState;
import overlay.ToolButtonBar;
import projection.ProjectionState;

@RunWith(RobolectricTestRunner.class)
public class OverlaySessionTest {
    /**
     * START, STOP and ENTER_STANDBY are appended to this prefix to form the actions the service
     * reads.
     */
    private static final String PKG = "com.leisure.pnotes.action.SCREEN_ANNOTATION_";
    private ServiceController<SessionService> ctl;
    private SessionService s;
    private FloatingPenBoxState before;

    @Before
    public void setUp() {
        // the saved pen box state is static: every test starts from the first-run state
        before = SessionService.penBoxState;
        SessionService.penBoxState = new FloatingPenBoxState(new PenBoxToolState("ballpoint", new HashMap<>()), false, DockEdge.BOTTOM, null, false, null, null);
        // no capture grant: STOP ends the session without finishing it
        ProjectionState.resultData = null;
        // Creating the service and sending START leaves the floating button as the only window.
        ctl = Robolectric.buildService(SessionService.class, intent("START").putExtra("extra_canvas_id", 7)).create().startCommand(0, 1);
        s = ctl.get();
    }

    @After
    public void tearDown() {
        ctl.destroy();
        SessionService.penBoxState = before;
    }

    private static Intent intent(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), SessionService.class).setAction(PKG + action);
    }

    /**
     * Delivers another action to the running service as start id 2.
     */
    private void send(String action) {
        ctl.withIntent(intent(action)).startCommand(0, 2);
    }

    /**
     * Returns the windows the service added, in order, read from the shadow of its WindowManager.
     */
    private List<View> views() {
        WindowManager wm = (WindowManager) s.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static WindowManager.LayoutParams lp(View v) {
        return (WindowManager.LayoutParams) v.getLayoutParams();
    }

    /**
     * Builds a one-pointer event at the current uptime, dispatches it through the view's normal
     * touch path and recycles it.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Down, a move to the midpoint, a move to the end and up there, so the view sees real movement
     * and does not take the gesture for a tap.
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * While no canvas is shown, the first window is the floating button. Clicking it and idling
     * once creates the canvas, which is read back from shareHandler.view.
     */
    private CanvasView startDrawing() {
        views().get(0).performClick();
        idle(0);
        return (CanvasView) s.shareHandler.view;
    }

    /**
     * A slot tap first selects its tool, and a tap on the already selected slot opens its pop-up.
     * The returned panel is the first child of the pop-up's backdrop.
     */
    private LinearLayout openPopUp(String tool) {
        FrameLayout slot = s.toolbar.toolBar.toolLayouts.get(tool);
        if (!tool.equals(s.toolbar.toolModel.selectedTool)) slot.performClick();
        slot.performClick();
        return (LinearLayout) ((FrameLayout) s.configMenu.backdrop).getChildAt(0);
    }

    @Test
    public void buttonShowsDragsDocksAndTapShowsCanvasAndPenBox() {
        List<View> vs = views();
        assertEquals(1, vs.size());
        ImageButton button = (ImageButton) vs.get(0);
        int w = s.getResources().getDisplayMetrics().widthPixels, h = s.getResources().getDisplayMetrics().heightPixels;
        // The button is 52 dp square and starts at the right edge, vertically centred: x = w -
        // size, y = (h - size) / 2.
        int size = (int) (52 * s.getResources().getDisplayMetrics().density);
        assertEquals(w - size, lp(button).x);
        assertEquals((h - size) / 2, lp(button).y);
        // a drag is no tap: it docks to the left edge, top clamped on screen
        drag(button, 300, 300, 20, -400);
        assertEquals(1, views().size());
        assertEquals(0, lp(button).x);
        assertEquals(0, lp(button).y);
        // Dragged 180 px right and 100 px down from y 0, the button docks to the right edge at x =
        // w - size and keeps y 100.
        drag(button, 20, 100, 200, 200);
        assertEquals(w - size, lp(button).x);
        assertEquals(100, lp(button).y);
        // the tap: button gone, full-screen canvas window and the pen box window
        CanvasView cv = startDrawing();
        vs = views();
        assertEquals(2, vs.size());
        assertSame(cv, vs.get(0));
        // -1 is MATCH_PARENT in both directions, so the canvas covers the screen; the pen box
        // window is added after it.
        assertEquals(-1, lp(cv).width);
        assertEquals(-1, lp(cv).height);
        assertSame(s.toolbar.rootView, vs.get(1));
        assertEquals(PenTool.BALLPOINT, cv.controller.tool);
    }

    @Test
    public void penBoxPinsExpandsDocksDragsAndSavesState() {
        startDrawing();
        FrameLayout root = s.toolbar.rootView;
        View content = root.getChildAt(0), icon = root.getChildAt(1);
        assertEquals(View.GONE, content.getVisibility());
        float d = s.getResources().getDisplayMetrics().density;
        // the icon window (60dp icon, 12dp padding) first shows centred
        assertEquals((s.getResources().getDisplayMetrics().widthPixels - (int) (60 * d) - 2 * (int) (12 * d)) / 2, lp(root).x);
        // drag the collapsed icon near the top-left corner: pinned there when the animation ends
        drag(icon, 160, 300, (int) (70 * d), (int) (110 * d));
        // The pin only takes effect when the snap animation ends, hence the 500 ms idle. The
        // window then sits 12 dp up and left of the icon's 30 dp, 66 dp spot, because of its
        // padding.
        idle(500);
        assertTrue(s.toolbar.getDocked());
        assertEquals(Corner.TOP_LEFT, s.toolbar.getCorner());
        assertEquals((int) (30 * d) - (int) (12 * d), lp(root).x);
        assertEquals((int) (66 * d) - (int) (12 * d), lp(root).y);
        // a tap expands it, docked to the nearest (left) edge and rotated
        touch(icon, MotionEvent.ACTION_DOWN, 5, 5);
        // A down and an up at the same point count as a tap.
        touch(icon, MotionEvent.ACTION_UP, 5, 5);
        idle(500);
        assertTrue(s.toolbar.getExpanded());
        assertFalse(s.toolbar.getDocked());
        assertEquals(DockEdge.LEFT, s.toolbar.edge);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
        // Docked left, the content is rotated 90 degrees, and the window starts 12 dp off screen
        // so its padding is hidden.
        assertEquals(90f, content.getRotation(), 0f);
        assertEquals(-(int) (12 * d), lp(root).x);
        // the settings pop-up opens beside the slot as drawn (rotated), centred on it
        FrameLayout slot = s.toolbar.toolBar.toolLayouts.get("eraser");
        Matrix toScreen = new Matrix();
        slot.transformMatrixToGlobal(toScreen);
        // Maps the slot's centre through its rotation and window offset into screen coordinates;
        // the pop-up's vertical centre must match it within a pixel.
        float[] centre = {slot.getWidth() / 2f, slot.getHeight() / 2f};
        toScreen.mapPoints(centre);
        View menu = openPopUp("eraser").getRootView();
        assertEquals(centre[1], lp(menu).y + menu.getMeasuredHeight() / 2f, 1f);
        // Touching outside closes the pop-up before the handle drag starts.
        touch(s.configMenu.overlayView, MotionEvent.ACTION_DOWN, 1, 1);
        // the handle strip drags the expanded box, fractional steps kept under the finger
        int x = lp(root).x, y = lp(root).y, width = lp(root).width;
        View handle = ((LinearLayout) content).getChildAt(0);
        touch(handle, MotionEvent.ACTION_DOWN, 50, 50);
        // Twenty moves of 1.5 and 2.5 px add up to 30 and 50; truncating each step would give only
        // 20 and 40.
        for (int i = 1; i <= 20; i++) touch(handle, MotionEvent.ACTION_MOVE, 50 + 1.5f * i, 50 + 2.5f * i);
        touch(handle, MotionEvent.ACTION_UP, 80, 100);
        assertEquals(x + 30, lp(root).x);
        assertEquals(y + 50, lp(root).y);
        // STOP saves it; the next session shows it expanded, docked again on its saved edge
        send("STOP");
        FloatingPenBoxState saved = SessionService.penBoxState;
        assertTrue(saved.isExpanded);
        assertEquals(DockEdge.LEFT, saved.dockEdge);
        // The saved frame keeps the dragged x. Yet the next session redocks on the left edge,
        // which puts the box back at the docked x and y from before the drag.
        assertEquals(x + 30, saved.windowFrame.x);
        // A new controller starts a second session on the same static pen box state.
        ctl = Robolectric.buildService(SessionService.class, intent("START")).create().startCommand(0, 1);
        s = ctl.get();
        startDrawing();
        root = s.toolbar.rootView;
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());
        assertEquals(x, lp(root).x);
        assertEquals(y, lp(root).y);
        assertEquals(width, lp(root).width);
        assertEquals(90f, root.getChildAt(0).getRotation(), 0f);
    }

    @Test
    public void slotSelectsToolAndPopUpControlsChangeCanvas() {
        CanvasView cv = startDrawing();
        EraserController c = cv.controller;
        FrameLayout ink = s.toolbar.toolBar.toolLayouts.get("ink");
        // A first tap on a slot selects the tool on both the canvas and the tool model without
        // opening a pop-up.
        ink.performClick();
        assertEquals(PenTool.INK, c.tool);
        assertEquals("ink", s.toolbar.toolModel.selectedTool);
        assertNull(s.configMenu);
        // The second tap opens the pop-up as two more windows, four in all.
        ink.performClick();
        assertEquals(4, views().size());
        LinearLayout panel = (LinearLayout) ((FrameLayout) s.configMenu.backdrop).getChildAt(0);
        LinearLayout widthRow = (LinearLayout) panel.getChildAt(3);
        SeekBar bar = (SeekBar) widthRow.getChildAt(0);
        assertEquals(290, bar.getMax());
        // Progress 95 out of a maximum of 290 sets the ink width to 10.5, and the label shows it
        // rounded as 11.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 95, true);
        assertEquals(10.5f, c.styleFor(PenTool.INK).strokeWidth, 0f);
        assertEquals("11", ((TextView) widthRow.getChildAt(1)).getText().toString());
        // In panel row 5, the second swatch is #E53935. It sets the ink colour, the model's colour
        // for the slot and a SRC_IN tint on the slot's icon.
        int red = Color.parseColor("#E53935");
        ((LinearLayout) panel.getChildAt(5)).getChildAt(1).performClick();
        assertEquals(red, c.styleFor(PenTool.INK).color);
        assertEquals(red, s.toolbar.toolModel.toolColor("ink"));
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_IN), ((ImageView) ink.getChildAt(1)).getColorFilter());
        // a touch outside the panel closes it
        touch(s.configMenu.overlayView, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(2, views().size());
        // highlighter pop-up: half-transparent palette, widths up to 50
        panel = openPopUp("mark");
        assertEquals(PenTool.HIGHLIGHTER, c.tool);
        // Opening the mark pop-up selected the highlighter first, and its width bar reaches 490,
        // not 290.
        assertEquals(490, ((SeekBar) ((LinearLayout) panel.getChildAt(3)).getChildAt(0)).getMax());
        ((LinearLayout) panel.getChildAt(5)).getChildAt(0).performClick();
        assertEquals(0x80000000, c.styleFor(PenTool.HIGHLIGHTER).color);
        // lasso pop-up: rectangle mode swaps the canvas tool
        panel = openPopUp("lasso");
        assertEquals(4, views().size());
        // The lasso starts in path mode. In panel row 3, the second entry switches the canvas tool
        // and the selection mode together.
        assertEquals(PenTool.LASSO_PATH, c.tool);
        ((LinearLayout) panel.getChildAt(3)).getChildAt(1).performClick();
        assertEquals(PenTool.LASSO_RECT, c.tool);
        assertEquals("rect", s.shareHandler.getSelectionMode());
        // eraser pop-up: whole-stroke mode, the row rebuilt with the new choice
        panel = openPopUp("eraser");
        // Row 3 of the eraser panel holds the mode choices; choosing the second one replaces the
        // row with a new view.
        View seg = panel.getChildAt(3);
        ((LinearLayout) seg).getChildAt(1).performClick();
        assertEquals(EraserMode.WHOLE_STROKE, c.styleFor(PenTool.ERASER).eraserMode);
        // In the rebuilt row, only the chosen entry has a background.
        assertNotSame(seg, panel.getChildAt(3));
        assertNotNull(((LinearLayout) panel.getChildAt(3)).getChildAt(1).getBackground());
        assertNull(((LinearLayout) panel.getChildAt(3)).getChildAt(0).getBackground());
        // reopening reads the modes back from the canvas
        openPopUp("eraser");
        panel = (LinearLayout) ((FrameLayout) s.configMenu.backdrop).getChildAt(0);
        assertNotNull(((LinearLayout) panel.getChildAt(3)).getChildAt(1).getBackground());
        assertEquals(4, views().size());
        // the lasso slot follows the canvas's selection mode
        s.toolbar.toolBar.toolLayouts.get("lasso").performClick();
        // Tapping the lasso slot again after other tools keeps rectangle mode instead of falling
        // back to the path lasso.
        assertEquals(PenTool.LASSO_RECT, c.tool);
    }

    /**
     * Draws n vertical strokes from y 20 down to 95 in five moves. x steps by 10 px and wraps
     * every 25 strokes, so every stroke stays within x 10 to 255.
     */
    private void strokes(CanvasView cv, int n) {
        for (int k = 0; k < n; k++) {
            float x = 10 + (k % 25) * 10;
            touch(cv, MotionEvent.ACTION_DOWN, x, 20);
            for (int i = 1; i < 6; i++) touch(cv, MotionEvent.ACTION_MOVE, x + i, 20 + i * 15);
            touch(cv, MotionEvent.ACTION_UP, x + 5, 95);
        }
    }

    @Test
    public void undoRedoAndClearCanvas() {
        CanvasView cv = startDrawing();
        // Lays the canvas out at 320 by 470 when no layout pass has sized it, so the strokes land
        // inside it.
        if (cv.getWidth() == 0) cv.layout(0, 0, 320, 470);
        strokes(cv, 52);
        EraserController c = cv.controller;
        assertEquals(52, c.drawing.strokes.size());
        // The undo history is capped at 50, so of 52 strokes only the last 50 can be undone.
        assertEquals(50, c.drawing.undoHistory.size());
        ToolButtonBar bar = s.toolbar.toolBar;
        View undo = bar.getChildAt(0), redo = bar.getChildAt(1);
        undo.performClick();
        assertEquals(51, c.drawing.strokes.size());
        redo.performClick();
        assertEquals(52, c.drawing.strokes.size());
        // With the redo history empty, redo does nothing.
        redo.performClick();
        assertEquals(52, c.drawing.strokes.size());
        undo.performClick();
        // the eraser pop-up's clear: an undoable step, redo dropped, pop-up closed; the history stays capped
        LinearLayout panel = openPopUp("eraser");
        // The last child of the eraser panel clears the canvas. After the undo above, the history
        // held 49 steps, so the clear makes 50; the second clear drops the oldest step to stay at
        // 50.
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        assertEquals(0, c.drawing.strokes.size());
        assertEquals(50, c.drawing.undoHistory.size());
        assertEquals(0, c.drawing.redoHistory.size());
        assertEquals(2, views().size());
        panel = openPopUp("eraser");
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        assertEquals(50, c.drawing.undoHistory.size());
        // Two undos revert both clears and bring back 51 strokes. The 48 steps left then take the
        // count to 3, the last two clicks do nothing, and 50 steps end up in redo.
        undo.performClick();
        undo.performClick();
        assertEquals(51, c.drawing.strokes.size());
        for (int i = 0; i < 50; i++) undo.performClick();
        assertEquals(3, c.drawing.strokes.size());
        assertEquals(0, c.drawing.undoHistory.size());
        assertEquals(50, c.drawing.redoHistory.size());
    }

    @Test
    public void standbyKeepsButtonAndStopRemovesAllWindows() {
        startDrawing();
        LinearLayout panel = openPopUp("ink");
        ((LinearLayout) panel.getChildAt(5)).getChildAt(1).performClick();
        assertEquals(4, views().size());
        // Standby removes the canvas, the pen box and the pop-up windows, but keeps the service
        // running with the button alone.
        send("ENTER_STANDBY");
        assertEquals(1, views().size());
        assertTrue(views().get(0) instanceof ImageButton);
        assertNull(s.toolbar);
        assertFalse(shadowOf(s).isStoppedBySelf());
        // the next tap brings back the pen box's tool and colours on a fresh canvas
        CanvasView cv = startDrawing();
        // The fresh canvas takes the tool and the ink colour that the pen box kept from before
        // standby.
        assertEquals(PenTool.INK, cv.controller.tool);
        assertEquals(Color.parseColor("#E53935"), cv.controller.styleFor(PenTool.INK).color);
        openPopUp("ink");
        // STOP with a pop-up open still removes every window, leaves the foreground state and
        // stops the service, saving the selected tool.
        send("STOP");
        assertEquals(0, views().size());
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertTrue(shadowOf(s).isForegroundStopped());
        assertEquals("ink", SessionService.penBoxState.toolState.selectedTool);
    }
}
