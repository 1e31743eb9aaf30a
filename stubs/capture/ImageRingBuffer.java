// Stand-in for CameraX's ZSL ring buffer: keeps the newest images up to its capacity and closes the
// oldest one it drops.
package capture;

import core.ImageProxy;

import java.util.ArrayDeque;

public final class ImageRingBuffer {
    private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
    private final int capacity;

    public ImageRingBuffer(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Keeps every image; CameraX's ZSL buffer closes ones whose 3A state is unsettled.
     */
    public void enqueue(ImageProxy image) {
        ImageProxy dropped = null;
        synchronized (images) {
            if (images.size() >= capacity) {
                dropped = images.pollFirst();
            }
            images.addLast(image);
        }
        if (dropped != null) {
            dropped.close();
        }
    }

    public int size() {
        synchronized (images) {
            return images.size();
        }
    }
}
