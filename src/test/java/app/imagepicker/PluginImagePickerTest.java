/*
 * Covers ImageResizer and the camera-result path of ImagePickerDelegate. ImageResizer scales a
 * file to fit optional width and height bounds, keeping the aspect ratio. It writes the output
 * into the cache as scaled_ plus the file name and copies EXIF. photo writes a 400x300 red JPEG
 * with an EXIF make tag, and size reads the dimensions without decoding pixels.
 */
package app.imagepicker;

import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginImagePickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final plugin.PluginContext ctx = new plugin.PluginContext(app);
    private final ImageResizer resizer = new ImageResizer(ctx, new metadata.Provider());

    private String photo(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.RGB_565);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
        exif.saveAttributes();
        return f.getPath();
    }

    private static String size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only outWidth and outHeight are filled and no bitmap is
        // returned.
        BitmapFactory.decodeFile(path, o);
        return o.outWidth + "x" + o.outHeight;
    }

    @Test public void resizesIntoTheCacheAndCopiesExif() throws Exception {
        // A 400x300 image bounded by 100x100 scales by 0.25 to 100x75.
        String out = resizer.resizeImage(photo("photo.jpg"), 100.0, 100.0, 80);
        assertEquals(new File(app.getCacheDir(), "scaled_photo.jpg").getPath(), out);
        Bitmap scaled = BitmapFactory.decodeFile(out);
        assertEquals("100x75", scaled.getWidth() + "x" + scaled.getHeight());
        // (50, 37) is near the centre of the 100x75 output.
        int pixel = scaled.getPixel(50, 37);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        assertEquals("Acme", new ExifInterface(out).getAttribute(ExifInterface.TAG_MAKE));
    }

    @Test public void resizeKeepsRatioSubsamplesNeverUpscalesAndKeepsUnchangedOrUnreadableFiles() throws Exception {
        // Every fourth column black: a quarter-size decode averages them into grey, while a
        // full-size decode scaled without filtering keeps only white columns.
        Bitmap stripes = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        stripes.eraseColor(Color.WHITE);
        for (int x = 2; x < 400; x += 4) for (int y = 0; y < 300; y++) stripes.setPixel(x, y, Color.BLACK);
        File striped = new File(app.getCacheDir(), "stripes.jpg");
        try (FileOutputStream out = new FileOutputStream(striped)) { stripes.compress(Bitmap.CompressFormat.JPEG, 100, out); }
        assertTrue(Color.red(BitmapFactory.decodeFile(resizer.resizeImage(striped.getPath(), 100.0, null, 100)).getPixel(50, 37)) < 0xe0);
        String path = photo("p.jpg");
        // With no bounds, the original path comes back unchanged.
        assertEquals(path, resizer.resizeImage(path, null, null, 100));
        // A height bound of 150 alone halves both sides: 400x300 becomes 200x150.
        assertEquals("200x150", size(resizer.resizeImage(path, null, 150.0, 100)));
        // Bounds of 300x100: width allows 0.75 and height 1/3, the smaller factor wins, and 400/3
        // = 133.3 gives 133.
        assertEquals("133x100", size(resizer.resizeImage(path, 300.0, 100.0, 100)));
        // Bounds larger than the image never upscale, so the output stays 400x300.
        assertEquals("400x300", size(resizer.resizeImage(path, 1000.0, 1000.0, 50)));
        File junk = new File(app.getCacheDir(), "junk.jpg");
        try (FileOutputStream out = new FileOutputStream(junk)) { out.write(new byte[] {1, 2, 3}); }
        // Three bytes that do not decode as an image return the input path unchanged.
        assertEquals(junk.getPath(), resizer.resizeImage(junk.getPath(), 10.0, 10.0, 50));
    }

    @Test public void takenPhotoIsScannedResizedAndReturnedOrSaved() throws Exception {
        ImagePickerDelegate picker = new ImagePickerDelegate(resizer, new ImageResizer(ctx), new listener.ListenerHolder(ctx));
        String path = photo("cam.jpg");
        picker.imageUri = Uri.fromFile(new File(path));
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void notImplemented() {} public void error(String c, String m, Object d) {} public void success(Object r) { answers.add(r); }
        };
        // A pending result with a width bound of 50 and no height bound.
        picker.pendingResult = new holder.ValueHolder(new ResizeParams(50.0, null, 100L), result);
        // Running this must hand the photo path to the media scanner.
        new ScanRunnable(picker, -1, 0).run();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // When the scan completes for a ScanTask built with 0, the photo is resized: 400x300 at
        // width 50 gives 50x37.5, written as 50x38. The original camera file is then deleted.
        new ScanListener(new ScanTask(picker, 0)).onScanCompleted(path, null);
        String scaled = new File(app.getCacheDir(), "scaled_cam.jpg").getPath();
        assertEquals("50x38", size(scaled));
        assertFalse(new File(path).exists());

        picker.pendingResult = new holder.ValueHolder(new ResizeParams(50.0, null, 100L), result);
        // For a ScanTask built with 1, the scanned path is returned as is, without resizing.
        new ScanListener(new ScanTask(picker, 1)).onScanCompleted("/v.mp4", null);
        picker.pendingResult = new holder.ValueHolder(null, result);
        new ScanRunnable(picker, 0, 0).run();
        // answers holds one list per reply: the scaled path, the unresized video path, then an
        // empty list when no resize parameters were pending.
        assertEquals(List.of(List.of(scaled), List.of("/v.mp4"), List.of()), answers);

        // The test expects this completion to store the scaled path in the plugin's shared
        // preferences.
        new ScanListener(new ScanTask(picker, 0)).onScanCompleted(scaled, null);
        assertEquals(Set.of(scaled), app.getSharedPreferences("flutter_image_picker_shared_preference", 0)
                .getStringSet("flutter_image_picker_image_path", null));
    }
}
