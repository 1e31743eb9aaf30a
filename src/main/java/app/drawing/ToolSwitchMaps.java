/*
 * Builds a lookup table indexed by PenTool ordinal whose slots 0 to 5 hold the switch case numbers
 * 1 to 6, and fills two similar tables for LassoMode and EraserShape with cases 1 and 2. Each
 * store sits in its own try block that catches NoSuchFieldError, so a failure there leaves that
 * slot at 0 instead of aborting class initialisation.
 */
package app.drawing;

// Ordinal lookup tables for switches over tool kinds, lasso modes and eraser shapes.
public abstract class ToolSwitchMaps {
    public static final int[] $SwitchMap$app$drawing$PenTool;

    static {
        // The table is sized from PenTool.values(), so any slot beyond index 5 keeps the default
        // 0, which matches no case number.
        int[] toolKinds = new int[PenTool.values().length];
        try {
            toolKinds[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PenTool tool = PenTool.INK;
            toolKinds[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PenTool tool = PenTool.INK;
            toolKinds[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PenTool tool = PenTool.INK;
            toolKinds[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            PenTool tool = PenTool.INK;
            toolKinds[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            PenTool tool = PenTool.INK;
            toolKinds[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$drawing$PenTool = toolKinds;
        int[] lassoModes = new int[LassoMode.values().length];
        try {
            lassoModes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LassoMode mode = LassoMode.PATH;
            lassoModes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] eraserShapes = new int[EraserShape.values().length];
        try {
            eraserShapes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EraserShape shape = EraserShape.CIRCLE;
            eraserShapes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
