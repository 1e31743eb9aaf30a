/*
 * Every grab target on the selection frame: none, move, rotate, and the eight corner and edge
 * handles.
 */
package app.selection;

/**
 * Parts of the selection frame a touch can grab. CropHandleUtils switches on these ordinals.
 */
public enum SelectionHandle {
    NONE,
    MOVE,
    ROTATE,
    TOP_LEFT,
    TOP,
    TOP_RIGHT,
    RIGHT,
    BOTTOM_RIGHT,
    BOTTOM,
    BOTTOM_LEFT,
    LEFT
}
