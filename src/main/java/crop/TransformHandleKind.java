/*
 * Names the part of the crop rectangle a touch grabbed; NONE means none, and the order is
 * significant.
 */
package crop;

/**
 * Grabbed part of the crop rectangle. CanvasView's move handling switches on these ordinals.
 */
public enum TransformHandleKind {
    NONE,
    MOVE,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
