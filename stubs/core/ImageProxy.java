// Stand-in for CameraX's ImageProxy: an image that must be closed when no longer needed.
package core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
