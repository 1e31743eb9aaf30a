/*
 * Chooses what an erase gesture removes: only the hit samples, or whole strokes.
 */
package app.drawing;

/**
 * PIXEL cuts the hit samples out of a stroke; WHOLE_STROKE removes every stroke touched. The
 * toolbar reads name().toLowerCase() back ("pixel", "whole_stroke").
 */
public enum EraserMode {
    PIXEL,
    WHOLE_STROKE
}
