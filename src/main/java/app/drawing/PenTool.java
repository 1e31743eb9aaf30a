/*
 * Every canvas tool; ToolDefaults stores LASSO_RECT's settings under LASSO_PATH.
 */
package app.drawing;

/**
 * The canvas tools. Order matters: EraserController.brushFor and the switch tables go by ordinal.
 * HIGHLIGHTER is the tool the toolbar calls "mark".
 */
public enum PenTool {
    BALLPOINT,
    INK,
    HIGHLIGHTER,
    ERASER,
    LASSO_PATH,
    LASSO_RECT
}
