/*
 * Replaces ImageReader's frame queue for Robolectric. FrameSurface.lockCanvas hands out a new
 * bitmap sized to the reader, and unlockCanvasAndPost passes it to queue, which appends it and
 * posts the listener on its handler. acquireNextImage takes the oldest frame and
 * acquireLatestImage drops all but the newest. Both count open images against the reader's limit
 * until FrameImage.close gives one back. After close() on the reader, new frames are discarded and
 * pending callbacks do nothing.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the device's image queue behind an ImageReader (Robolectric's readers hand out
 * frames without end and carry no pixels): what is drawn into the reader's surface becomes one
 * queued frame, the listener is told on its handler, and each acquired frame carries its pixels as
 * one RGBA plane. At most getMaxImages() frames may be open at once, as on a device.
 */
@Implements(ImageReader.class)
public class ShadowFrameImageReader {
    /**
     * The real reader, read for its width, height and maxImages.
     */
    @RealObject
    private ImageReader reader;
    private final ArrayDeque<Bitmap> frames = new ArrayDeque<>();
    private FrameSurface surface;
    private ImageReader.OnImageAvailableListener listener;
    private Handler handler;
    /**
     * Acquired images not yet closed; decremented by FrameImage.close.
     */
    private int openImages;
    private boolean closed;

    @Implementation
    protected Surface getSurface() {
        // Created once, so every caller draws into the same surface.
        if (surface == null) {
            surface = new FrameSurface(this);
        }
        return surface;
    }

    @Implementation
    protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Implementation
    protected Image acquireNextImage() {
        Bitmap frame = frames.poll();
        // An empty queue returns null rather than throwing.
        if (frame == null) {
            return null;
        }
        if (openImages >= reader.getMaxImages()) {
            // The frame goes back to the head of the queue, so once an image is closed it is still
            // the next one acquired.
            frames.addFirst(frame);
            throw new IllegalStateException("maxImages (" + reader.getMaxImages() + ") has already been acquired, call #close before acquiring more.");
        }
        openImages++;
        return new FrameImage(this, frame);
    }

    @Implementation
    protected Image acquireLatestImage() {
        // With three frames queued, the first two are dropped, and the limit check in
        // acquireNextImage still applies to the one kept.
        while (frames.size() > 1) {
            frames.poll();
        }
        return acquireNextImage();
    }

    @Implementation
    protected void close() {
        closed = true;
        listener = null;
        frames.clear();
    }

    void queue(Bitmap frame) {
        if (closed) return;
        frames.add(frame);
        // The listener is captured at queue time, and the posted call checks closed again, because
        // close may run between the post and its delivery.
        ImageReader.OnImageAvailableListener current = listener;
        if (current != null) {
            // Needs a non-null handler whenever a listener is set.
            handler.post(() -> {
                if (!closed) current.onImageAvailable(reader);
            });
        }
    }

    /** The reader's surface: each locked canvas draws one frame, queued when posted. */
    static final class FrameSurface extends Surface {
        private final ShadowFrameImageReader owner;
        private Bitmap drawing;

        FrameSurface(ShadowFrameImageReader owner) {
            this.owner = owner;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // Each lock starts from a new all-transparent bitmap, so frames never share pixels.
            drawing = Bitmap.createBitmap(owner.reader.getWidth(), owner.reader.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            Bitmap frame = drawing;
            // Cleared so that the posted bitmap belongs to the queue alone.
            drawing = null;
            owner.queue(frame);
        }

    }

    /** One acquired frame: its pixels as one RGBA plane. */
    static final class FrameImage extends Image {
        private final ShadowFrameImageReader owner;
        private final Bitmap frame;
        /**
         * Taken when the image is acquired.
         */
        private final long timestamp = System.nanoTime();
        private boolean open = true;

        FrameImage(ShadowFrameImageReader owner, Bitmap frame) {
            this.owner = owner;
            this.frame = frame;
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return frame.getWidth();
        }

        @Override
        public int getHeight() {
            return frame.getHeight();
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            if (!open) throw new IllegalStateException("Image is already closed");
            // Each call copies the frame's pixels into a new buffer and rewinds it so reading
            // starts at the first pixel; rows are getRowBytes apart and each pixel takes 4 bytes.
            ByteBuffer pixels = ByteBuffer.allocate(frame.getByteCount());
            frame.copyPixelsToBuffer(pixels);
            pixels.rewind();
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return frame.getRowBytes();
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }

        @Override
        public void close() {
            // Closing twice gives back only one open slot.
            if (open) {
                open = false;
                owner.openImages--;
            }
        }
    }
}
