package overlay;

import collections.CollectionUtils;
import core.Pair;
import core.UnitValue;
import app.drawing.CanvasSnapshot;
import app.drawing.CanvasState;
import eraser.EraserController;
import functions.Action;
import java.util.List;
import listeners.ListenerHolder;

/**
 * Steps the canvas one step back (kind 0) or forward (any other kind). Does nothing when the
 * toolbar has no listener or the host has no canvas view.
 */
public final class TransferItemAction implements Action {
    /** 0：撤销一步；其他值：重做一步。 */
    public final int kind;
    public final ToolBar toolBar;

    public TransferItemAction(ToolBar toolBar, int kind) {
        this.kind = kind;
        this.toolBar = toolBar;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ToolSelectListener toolSelectListener = this.toolBar.listener;
                if (toolSelectListener != null) {
                    // The casts assume the listener is a ListenerHolder whose toolbar is a
                    // FloatingToolbar. Anything else throws ClassCastException.
                    FloatingToolbar floatingToolbar = (FloatingToolbar) ((ListenerHolder) toolSelectListener).toolbar;
                    StrokeCanvasView canvasView = (StrokeCanvasView) floatingToolbar.host.canvasHolder.canvasView;
                    if (canvasView != null) {
                        EraserController eraserController = canvasView.controller;
                        CanvasState state = eraserController.state;
                        List<CanvasSnapshot> undoHistory = state.undoHistory;
                        CanvasSnapshot canvasSnapshot = (CanvasSnapshot) CollectionUtils.lastOrNull(undoHistory);
                        // Undo restores the strokes of the last undo snapshot and removes that
                        // snapshot. It pushes the current strokes onto the redo history, which
                        // keeps only the last 50. An empty undo history leaves the state
                        // unchanged. The Boolean in the pair is not read here.
                        Pair pair = canvasSnapshot == null ? new Pair(state, Boolean.FALSE) : new Pair(CanvasState.create(canvasSnapshot.strokes, CollectionUtils.withoutLast(undoHistory), CollectionUtils.takeLast(50, CollectionUtils.appended(state.redoHistory, new CanvasSnapshot(state.strokes)))), Boolean.TRUE);
                        CanvasState canvasState = (CanvasState) pair.first;
                        // The controller state is replaced before redrawing, so the view rebuilds
                        // from the new strokes.
                        eraserController.state = canvasState;
                        canvasView.redrawStrokes();
                        canvasView.invalidate();
                    }
                }
                // Returns the unit value whether or not anything changed.
                return UnitValue.INSTANCE;
            default:
                ToolSelectListener toolSelectListener2 = this.toolBar.listener;
                if (toolSelectListener2 != null) {
                    FloatingToolbar floatingToolbar2 = (FloatingToolbar) ((ListenerHolder) toolSelectListener2).toolbar;
                    StrokeCanvasView canvasView2 = (StrokeCanvasView) floatingToolbar2.host.canvasHolder.canvasView;
                    if (canvasView2 != null) {
                        EraserController eraserController2 = canvasView2.controller;
                        CanvasState state2 = eraserController2.state;
                        List<CanvasSnapshot> redoHistory = state2.redoHistory;
                        CanvasSnapshot canvasSnapshot2 = (CanvasSnapshot) CollectionUtils.lastOrNull(redoHistory);
                        // Redo mirrors undo. The current strokes go onto the undo history, which
                        // is capped at its last 50, and the last redo snapshot is removed. An
                        // empty redo history leaves the state unchanged.
                        Pair pair2 = canvasSnapshot2 == null ? new Pair(state2, Boolean.FALSE) : new Pair(CanvasState.create(canvasSnapshot2.strokes, CollectionUtils.takeLast(50, CollectionUtils.appended(state2.undoHistory, new CanvasSnapshot(state2.strokes))), CollectionUtils.withoutLast(redoHistory)), Boolean.TRUE);
                        CanvasState canvasState2 = (CanvasState) pair2.first;
                        eraserController2.state = canvasState2;
                        canvasView2.redrawStrokes();
                        canvasView2.invalidate();
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
