/*
 * Declares four corner constants, top pair first, left before right.
 */
package overlay;

/**
 * Screen corner the collapsed pen box icon can be pinned to.
 */
public enum Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
