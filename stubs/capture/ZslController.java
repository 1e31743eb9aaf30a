// Stand-in for CameraX's ZslControlImpl: the ring buffer of zero-shutter-lag images.
package capture;

public final class ZslController {
    public final ImageRingBuffer imageBuffer;

    public ZslController(int capacity) {
        this.imageBuffer = new ImageRingBuffer(capacity);
    }
}
