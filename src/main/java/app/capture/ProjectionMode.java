/*
 * Two ways of asking for screen capture consent, chosen by API level.
 */
package app.capture;

/** How the capture consent is requested: limited to the default display from API 34, else plain. */
public enum ProjectionMode {
    DEFAULT_DISPLAY,
    LEGACY
}
