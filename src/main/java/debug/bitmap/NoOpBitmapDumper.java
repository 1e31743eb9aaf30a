/*
 * Stateless BitmapDumpListener whose every callback does nothing. The shared INSTANCE can be
 * passed wherever a listener is required but nothing should be saved.
 */
package debug.bitmap;

import android.graphics.Bitmap;

import java.util.List;

public final class NoOpBitmapDumper implements BitmapDumpListener {
    public static final NoOpBitmapDumper INSTANCE = new NoOpBitmapDumper();

    @Override
    public final void onBoxes(Bitmap bitmap, List arrayList) {
    }

    @Override
    public final void onCrop(Bitmap bitmap, int i) {
    }

    @Override
    public final void onDetInput(int i, int i2, Bitmap bitmap) {
    }

    @Override
    public final void onRecInput(int i, int i2, Bitmap bitmap) {
    }
}
