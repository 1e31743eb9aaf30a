/*
 * The lasso selection shapes; LASSO_RECT's default config starts in RECTANGLE.
 */
package app.drawing;

public enum LassoMode {
    PATH,
    RECTANGLE
}
