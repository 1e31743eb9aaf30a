/*
 * Writes each bitmap it receives as a PNG file in one directory, naming the file from the
 * callback's integers and the bitmap's size. For onBoxes it first draws the rectangles in red on a
 * mutable ARGB_8888 copy, leaving the caller's bitmap untouched. All writes go through saveBitmap,
 * so a failed write does not reach the caller.
 */
package debug.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;
import kotlin.ResultKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Iterator;

public final class BitmapDumper implements BitmapDumpListener {
    public final File directory;

    public BitmapDumper(File directory) {
        this.directory = directory;
        // Creates missing parent directories too; the result is ignored, so a failure only shows
        // when files are written.
        directory.mkdirs();
    }

    @Override
    public final void onBoxes(Bitmap bitmap, List arrayList) {
        // An empty list writes nothing, not even the plain image.
        if (!arrayList.isEmpty()) {
            // A mutable copy is required because a Canvas can only draw into a mutable bitmap.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f);
            paint.setAntiAlias(true);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                canvas.drawRect((Rect) it.next(), paint);
            }
            Intrinsics.checkNotNull(copy);
            // Fixed name, so each call overwrites the previous overlay.
            saveBitmap(copy, "overlay_boxes.png");
        }
    }

    @Override
    public final void onCrop(Bitmap bitmap, int i) {
        // Index 2 on a 40x16 bitmap is saved as crop_2_40x16.png; a repeat with the same index and
        // size overwrites it.
        saveBitmap(bitmap, "crop_" + i + "_" + bitmap.getWidth() + "x" + bitmap.getHeight() + ".png");
    }

    @Override
    public final void onDetInput(int i, int i2, Bitmap bitmap) {
        saveBitmap(bitmap, "det_input_" + i + "x" + i2 + ".png");
    }

    @Override
    public final void onRecInput(int i, int i2, Bitmap bitmap) {
        // i=1 and i2=48 on a bitmap 320 wide give rec_input_1_rot0_h48_w320.png.
        saveBitmap(bitmap, "rec_input_" + i + "_rot0_h" + i2 + "_w" + bitmap.getWidth() + ".png");
    }

    // Best effort: any failure while writing is wrapped and ignored
    public final void saveBitmap(Bitmap bitmap, String str) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(this.directory, str));
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable th) {
                // Closes the stream while keeping the write error as the primary one, then
                // rethrows it to the outer catch.
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
    }
}
