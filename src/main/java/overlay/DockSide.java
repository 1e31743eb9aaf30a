/*
 * Declares two sides, LEFT with ordinal 0 and RIGHT with 1.
 */
package overlay;

/**
 * Side of the screen the floating start-drawing button is docked to.
 */
public enum DockSide {
    LEFT,
    RIGHT
}
