/*
 * Chooses how the eraser's area is defined: a moving circle or a closed gesture.
 */
package app.drawing;

/**
 * CIRCLE erases around the finger as it moves; PATH erases what the closed gesture encloses.
 */
public enum EraserShape {
    CIRCLE,
    PATH
}
