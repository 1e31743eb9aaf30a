/*
 * Four callbacks that receive bitmaps with a rectangle list, an index or two integers;
 * BitmapDumper saves them and NoOpBitmapDumper ignores them.
 */
package debug.bitmap;

import android.graphics.Bitmap;

import java.util.List;

public interface BitmapDumpListener {
    void onBoxes(Bitmap bitmap, List arrayList);

    void onCrop(Bitmap bitmap, int i);

    void onDetInput(int i, int i2, Bitmap bitmap);

    void onRecInput(int i, int i2, Bitmap bitmap);
}
