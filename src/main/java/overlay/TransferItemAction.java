/*
 * A no-argument callback that applies one undo or redo step to the drawing on the canvas reached
 * through a toolbar's listener. It walks from the listener to the holder's toolbar, then the
 * host's share handler, then the canvas view. It swaps the controller's CanvasState for a rebuilt
 * one and redraws. The list that receives the current strokes is cut to its last 50 entries. If
 * the listener or the view is null, nothing changes and Unit is returned.
 */
package overlay;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import app.drawing.CanvasSnapshot;
import app.drawing.CanvasState;
import eraser.EraserController;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class TransferItemAction implements Function0 {
    /** 0：撤销一步；其他值：重做一步。 */
    public final int kind;
    public final ToolButtonBar toolBar;

    public TransferItemAction(ToolButtonBar toolBar, int kind) {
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
                    // Toolbar. Anything else throws ClassCastException.
                    Toolbar floatingToolbar = (Toolbar) ((ListenerHolder) toolSelectListener).toolbar;
                    CanvasView canvasView = (CanvasView) floatingToolbar.host.shareHandler.view;
                    if (canvasView != null) {
                        EraserController eraserController = canvasView.controller;
                        CanvasState state = eraserController.drawing;
                        List<CanvasSnapshot> undoHistory = state.undoHistory;
                        CanvasSnapshot canvasSnapshot = (CanvasSnapshot) CollectionsKt.lastOrNull(undoHistory);
                        // Undo works in three steps. The last undo snapshot becomes the current
                        // strokes, the undo list loses that entry, and the current strokes are
                        // pushed onto redo, trimmed to 50. For example, undo [A, B], current C and
                        // redo [D] become current B, undo [A] and redo [D, C]. If undo is empty,
                        // the state is kept as it was.
                        Pair pair = canvasSnapshot == null ? new Pair(state, Boolean.FALSE) : new Pair(CanvasState.create(canvasSnapshot.strokes, CollectionsKt.dropLast(undoHistory, 1), CollectionsKt.takeLast(CollectionsKt.plus(state.redoHistory, new CanvasSnapshot(state.strokes)), 50)), Boolean.TRUE);
                        CanvasState canvasState = (CanvasState) pair.getFirst();
                        eraserController.drawing = canvasState;
                        // Runs after drawing is replaced, so the refresh reflects the restored
                        // strokes.
                        canvasView.redrawStrokes();
                        canvasView.invalidate();
                    }
                }
                return Unit.INSTANCE;
            default:
                ToolSelectListener toolSelectListener2 = this.toolBar.listener;
                if (toolSelectListener2 != null) {
                    Toolbar floatingToolbar2 = (Toolbar) ((ListenerHolder) toolSelectListener2).toolbar;
                    CanvasView canvasView2 = (CanvasView) floatingToolbar2.host.shareHandler.view;
                    if (canvasView2 != null) {
                        EraserController eraserController2 = canvasView2.controller;
                        CanvasState state2 = eraserController2.drawing;
                        List<CanvasSnapshot> redoHistory = state2.redoHistory;
                        CanvasSnapshot canvasSnapshot2 = (CanvasSnapshot) CollectionsKt.lastOrNull(redoHistory);
                        // Redo mirrors undo. The last redo snapshot becomes current, and the
                        // current strokes are appended to undo, keeping at most 50 entries. If
                        // undo already holds 50 entries, the oldest is dropped to make room.
                        Pair pair2 = canvasSnapshot2 == null ? new Pair(state2, Boolean.FALSE) : new Pair(CanvasState.create(canvasSnapshot2.strokes, CollectionsKt.takeLast(CollectionsKt.plus(state2.undoHistory, new CanvasSnapshot(state2.strokes)), 50), CollectionsKt.dropLast(redoHistory, 1)), Boolean.TRUE);
                        CanvasState canvasState2 = (CanvasState) pair2.getFirst();
                        eraserController2.drawing = canvasState2;
                        canvasView2.redrawStrokes();
                        canvasView2.invalidate();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
