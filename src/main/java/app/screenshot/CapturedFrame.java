/*
 * Wraps one captured screen image as a Bitmap and can build it from a service payload of raw RGBA
 * bytes.
 */
package app.screenshot;

import android.graphics.Bitmap;

import java.util.Map;

/** One captured screen frame. */
public final class CapturedFrame {
    public final Bitmap bitmap;

    public CapturedFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The frame of a capture payload (ColorPickerCaptureForegroundService's RGBA "pixels", "width", "height"). */
    public static CapturedFrame fromPayload(Map payload) {
        int width = (Integer) payload.get("width");
        int height = (Integer) payload.get("height");
        byte[] rgba = (byte[]) payload.get("pixels");
        // pixels must hold at least width * height * 4 bytes, row by row with each pixel as R, G,
        // B, A.
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            // Packs each pixel's RGBA bytes into one ARGB int; e.g. bytes 10, 20, 30, 255 give
            // 0xFF0A141E.
            argb[i] = (rgba[i * 4 + 3] & 0xff) << 24 | (rgba[i * 4] & 0xff) << 16 | (rgba[i * 4 + 1] & 0xff) << 8 | (rgba[i * 4 + 2] & 0xff);
        }
        return new CapturedFrame(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
    }
}
