/*
 * A single-method callback that lets the button reach its owner without depending on
 * SessionService.
 */
package drawing;

/**
 * What the floating start-drawing button calls when it is tapped.
 */
public interface DrawingCoordinator {
    void onStartDrawingRequested();
}
