// Stand-in for a CameraX image reader listener that counts the frames it receives and hands each
// newest image to its consumer.
package core;

import impl.ImageReaderProxy;

import java.util.function.Consumer;

public final class FrameCounter {
    public final Object lock = new Object();
    public int frameCount;
    public final Consumer<ImageProxy> consumer;

    public FrameCounter(Consumer<ImageProxy> consumer) {
        this.consumer = consumer;
    }

    public void handleImage(ImageReaderProxy imageReaderProxy) {
        ImageProxy image = imageReaderProxy.acquireLatestImage();
        if (image == null) {
            return;
        }
        consumer.accept(image);
    }
}
