/*
 * Records which selection tool made the current selection.
 */
package app.selection;

/**
 * How a selection was made: with the freehand lasso or with the rectangle.
 */
public enum SelectionMode {
    PATH,
    RECT
}
