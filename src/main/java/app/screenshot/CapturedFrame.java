package app.screenshot;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.Map;

/** One captured screen frame. */
public final class CapturedFrame {
    public final Bitmap bitmap;

    public CapturedFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The frame of a capture payload (ColorPickerCaptureForegroundService's RGBA "pixels", "width", "height"). */
    public static CapturedFrame fromPayload(Map payload) {
        Bitmap bitmap = Bitmap.createBitmap((Integer) payload.get("width"), (Integer) payload.get("height"), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap((byte[]) payload.get("pixels")));
        return new CapturedFrame(bitmap);
    }
}
