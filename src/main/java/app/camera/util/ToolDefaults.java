/*
 * Decides which settings slot a tool uses and the config it starts with. Because keyFor folds
 * LASSO_RECT into LASSO_PATH, settings stored for either lasso tool land in the same slot, while
 * defaultConfig still gives each tool its own starting values.
 */
package app.camera.util;

import app.drawing.EraserMode;
import app.drawing.EraserShape;
import app.drawing.LassoMode;
import app.drawing.PenTool;
import app.drawing.ToolConfig;

/**
 * Per-tool settings keys and their starting configs.
 */
public abstract class ToolDefaults {
    /**
     * Both lasso tools keep their settings under LASSO_PATH, so switching between freehand and
     * rectangle keeps one lasso config; every other tool is its own key.
     */
    public static PenTool keyFor(PenTool penTool) {
        return penTool == PenTool.LASSO_RECT ? PenTool.LASSO_PATH : penTool;
    }

    /**
     * Black 5 px for the ballpoint, black 8 px for ink, a 24 px yellow highlighter, a 40 px pixel
     * eraser with the circle shape; the lasso tools start in the mode their own tool names.
     */
    public static ToolConfig defaultConfig(PenTool penTool) {
        // BALLPOINT and LASSO_PATH both fall to the default branch, so LASSO_PATH's config carries
        // a null lasso mode while LASSO_RECT's carries RECTANGLE.
        switch (penTool) {
            case INK:
                // The first argument is the width; the eraser and lasso fields stay null for tools
                // they don't apply to.
                return new ToolConfig(8.0f, 0, null, null, null, 226);
            case HIGHLIGHTER:
                return new ToolConfig(24.0f, -5317, null, null, null, 224);
            case ERASER:
                return new ToolConfig(40.0f, 0, EraserMode.PIXEL, EraserShape.CIRCLE, null, 130);
            case LASSO_RECT:
                return new ToolConfig(0.0f, 0, null, null, LassoMode.RECTANGLE, 99);
            default:
                return new ToolConfig(0.0f, 0, null, null, null, 227);
        }
    }
}
