/*
 * Runs one of three click actions, chosen by the kind fixed at construction, so one listener class
 * can serve several buttons. The config-menu action stores the current strokes in the undo
 * history, installs a new drawing state, repaints the canvas and then closes the menu.
 */
package overlay;

import android.view.View;

import java.util.List;

import app.drawing.CanvasSnapshot;
import app.drawing.CanvasState;
import eraser.EraserController;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 expects a ConfigMenu, kind 1 a Function0, and any other kind a Trigger. A wrong target
 * type throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List limitSize;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ConfigMenu configMenu = (ConfigMenu) obj;
                CanvasView canvasView = (CanvasView) configMenu.listener.shareHandler.view;
                // With no canvas attached nothing is recorded, but the menu is still dismissed.
                if (canvasView != null) {
                    EraserController controller = canvasView.controller;
                    CanvasState drawing = controller.drawing;
                    // Record the current strokes in the undo history, keeping at most 50 entries.
                    CanvasSnapshot snap = new CanvasSnapshot(drawing.strokes);
                    // takeLast keeps the newest entries. With 50 stored, appending the snapshot
                    // gives 51 and the oldest one is dropped.
                    limitSize = CollectionsKt.takeLast(CollectionsKt.plus(drawing.undoHistory, snap), 50);
                    List empty = CollectionsKt.emptyList();
                    // The drawing state is replaced rather than mutated, so controller.drawing is
                    // reassigned before redrawStrokes and invalidate repaint from it.
                    controller.drawing = CanvasState.copy(CanvasState.copy(drawing, null, limitSize, empty, 1), empty, null, null, 6);
                    canvasView.redrawStrokes();
                    canvasView.invalidate();
                }
                configMenu.dismiss();
                return;
            case 1:
                ((Function0) obj).invoke();
                return;
            default:
                ((Trigger) obj).invoke();
                return;
        }
    }
}
