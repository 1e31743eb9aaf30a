/*
 * Takes the index picked in a two-option control and applies it as one of three settings, chosen
 * by the kind given at construction: 0 sets the lasso shape, 1 the eraser size mode, and any other
 * kind the eraser shape. Each branch stores the mode string on the ConfigMenu and forwards it to
 * the canvas when one is attached.
 */
package overlay;

import app.share.ShareHandler;
import drawing.DrawingToolbarModel;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import eraser.EraserController;
import app.drawing.PenTool;

public final class ModeSelectCallback implements Function1 {
    public final int kind;
    public final ConfigMenu menu;

    public ModeSelectCallback(ConfigMenu configMenu, int i) {
        this.kind = i;
        this.menu = configMenu;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ConfigMenu configMenu = this.menu;
        // Index 0 picks the first option and any other index picks the second. A non-Integer
        // argument throws when unboxed.
        int idx = (Integer) obj;
        switch (kind) {
            case 0:
                String str = idx == 0 ? "path" : "rect";
                configMenu.toolMode = str;
                ShareHandler shareHandler = configMenu.listener.shareHandler;
                CanvasView canvasView = (CanvasView) shareHandler.view;
                if (canvasView != null) {
                    canvasView.setLassoMode(str);
                }
                CanvasView canvasView2 = (CanvasView) shareHandler.view;
                EraserController controller;
                PenTool tool;
                // With no canvas, controller or current tool, tool becomes BALLPOINT, which the
                // next check treats as not lassoing.
                if (canvasView2 == null || (controller = canvasView2.getController()) == null || (tool = controller.tool) == null) {
                    tool = PenTool.BALLPOINT;
                }
                PenTool lassoTool = PenTool.LASSO_PATH;
                // The active tool changes only when a lasso is already in use. Picking a shape
                // while using a pen updates just the canvas lasso mode and keeps the pen.
                if (tool != lassoTool && tool != PenTool.LASSO_RECT) {
                    return Unit.INSTANCE;
                }
                // idx 1 gives "rect" and LASSO_RECT; idx 0 gives "path" and LASSO_PATH.
                PenTool target = str.equals("rect") ? PenTool.LASSO_RECT : lassoTool;
                CanvasView canvasView3 = (CanvasView) shareHandler.view;
                if (canvasView3 != null) {
                    canvasView3.setTool(target);
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = idx == 0 ? "pixel" : "whole_stroke";
                configMenu.sizeMode = str2;
                DrawingToolbarModel model = configMenu.listener;
                // These getClass calls only force a NullPointerException if the model or handler
                // is null.
                model.getClass();
                ShareHandler canvas = model.shareHandler;
                canvas.getClass();
                CanvasView canvasView4 = (CanvasView) canvas.view;
                if (canvasView4 != null) {
                    canvasView4.setEraserMode(str2);
                }
                return Unit.INSTANCE;
            default:
                // In this branch 0 maps to "circle" and 1 to "path", the reverse of the lasso
                // branch's order for "path".
                String str3 = idx == 0 ? "circle" : "path";
                configMenu.shapeMode = str3;
                DrawingToolbarModel model2 = configMenu.listener;
                model2.getClass();
                ShareHandler canvas2 = model2.shareHandler;
                canvas2.getClass();
                CanvasView canvasView5 = (CanvasView) canvas2.view;
                if (canvasView5 != null) {
                    canvasView5.setEraserShape(str3);
                }
                return Unit.INSTANCE;
        }
    }
}
