// Stand-in for the protobuf enum-number interface that ML Kit's generated enums implement.
package app.camera.util;

public interface CanvasView {
    int getNumber();
}
