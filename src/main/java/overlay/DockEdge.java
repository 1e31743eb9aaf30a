/*
 * Lists the four dock edges; their declared order fixes each ordinal value.
 */
package overlay;

/**
 * Screen edge the floating pen box is docked to. The order is the ordinals CameraGeometry and
 * ToolClickListener switch on: BOTTOM 0, LEFT 1, RIGHT 2, TOP 3.
 */
public enum DockEdge {
    BOTTOM,
    LEFT,
    RIGHT,
    TOP
}
