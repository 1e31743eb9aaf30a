/*
 * Shrinks and recompresses a picked image into the cache directory while keeping its Exif data,
 * and stores picker results in shared preferences. resizeImage first reads only the image bounds
 * and computes a target size that keeps the aspect ratio. It then decodes the file with a
 * power-of-two sample size and passes the bitmap to saveBitmap, which scales it exactly and writes
 * it under the context's cache directory. saveResult does not depend on the other two methods; it
 * writes whichever of its arguments are non-null to one preferences file.
 */
package app.imagepicker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import diagnostics.DebugUtils;

import android.media.ExifInterface;

import plugin.PluginContext;

import metadata.Provider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public final class ImageResizer {
   /**
    * Supplies both the cache directory used by saveBitmap and the preferences used by saveResult.
    */
   public final PluginContext context;

   public ImageResizer(PluginContext context) {
      this.context = context;
   }

   public ImageResizer(PluginContext context, Provider exifCopier) {
      this.context = context;
   }

   /**
    * Returns the input path unchanged when the bounds can't be read, when no limit is given and
    * quality is 100 or more, or when the full decode fails. Otherwise it returns the new cache
    * file's path. An IOException while saving is rethrown as a RuntimeException.
    */
   public String resizeImage(String path, Double maxWidth, Double maxHeight, int imageQuality) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only decode fills outWidth and outHeight without allocating pixels; both are -1
      // when the file can't be decoded.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      float imageWidth = options.outWidth;
      float imageHeight = options.outHeight;
      DebugUtils.log("width", imageWidth);
      DebugUtils.log("height", imageHeight);
      // unreadable images and requests without any resizing keep the original file
      if ((imageWidth == -1.0F || imageHeight == -1.0F) || (maxWidth == null && maxHeight == null && imageQuality >= 100)) {
         return path;
      } else {
         File src;
         String resultPath;
         try {
            // The output name is the last '/'-separated segment of the path; a path without '/' is
            // used whole.
            String[] pathComponents = path.split("/");
            String name = pathComponents[pathComponents.length - 1];
            double width = imageWidth;
            double height = imageHeight;
            double ratioMax = width / height;
            boolean hasMaxWidth = maxWidth != null;
            boolean hasMaxHeight = maxHeight != null;
            // Each limit is rounded and capped at the source size, so no side is ever scaled up.
            double targetWidth = hasMaxWidth ? Math.min(width, Math.round(maxWidth)) : width;
            double targetHeight = hasMaxHeight ? Math.min(height, Math.round(maxHeight)) : height;
            boolean shouldDownscaleWidth = hasMaxWidth && maxWidth < width;
            boolean shouldDownscaleHeight = hasMaxHeight && maxHeight < height;
            // Example: a 4000x3000 source with limits 2000x500 gives widthForMaxHeight 666.67 and
            // heightForMaxWidth 1500. Since 1500 > 500, the width becomes 667 and the target is
            // 667x500. With only maxWidth 1000, heightForMaxWidth is 750, which is not above 3000,
            // so the target is 1000x750.
            if (shouldDownscaleWidth || shouldDownscaleHeight) {
               double widthForMaxHeight = targetHeight * ratioMax;
               double heightForMaxWidth = targetWidth / ratioMax;
               if (heightForMaxWidth > targetHeight) {
                  targetWidth = Math.round(widthForMaxHeight);
               } else {
                  targetHeight = Math.round(heightForMaxWidth);
               }
            }

            imageWidth = (float)targetWidth;
            imageHeight = (float)targetHeight;
            DebugUtils.log("width", imageWidth);
            DebugUtils.log("height", imageHeight);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            int reqHeight = (int)imageHeight;
            int reqWidth = (int)imageWidth;
            int height2 = options.outHeight;
            int width2 = options.outWidth;
            // Example: a 4000x3000 source with a 1000x750 target starts from halves 2000x1500. The
            // sample size passes at 1 and at 2 (750 >= 750, 1000 >= 1000) and stops at 4, so the
            // image decodes at about 1000x750. That stays no smaller than the target, up to the
            // decoder's rounding.
            int inSampleSize = 1;
            if (height2 > reqHeight || width2 > reqWidth) {
               int halfHeight = height2 / 2;

               // doubles the sample size while the halved size still covers the requested one
               for(int halfWidth = width2 / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
               }
            }

            decodeOptions.inSampleSize = inSampleSize;
            Bitmap scaled = BitmapFactory.decodeFile(path, decodeOptions);
            // A failed full decode also falls back to the original path instead of throwing.
            if (scaled == null) {
               return path;
            }
            // At this point imageWidth and imageHeight hold the target size, not the source size.
            src = this.saveBitmap(scaled, (double)imageWidth, (double)imageHeight, imageQuality, name);
            String pathTo = src.getPath();
            // A failed Exif copy is only logged, so the resized file is still returned.
            try {
               Provider.copyExif(new ExifInterface(path), new ExifInterface(pathTo));
            } catch (Exception e) {
               Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
            }

            resultPath = src.getPath();
         } catch (IOException e) {
            throw new RuntimeException(e);
         }

         return resultPath;
      }
   }

   /**
    * Scales without filtering to the given size, with fractions truncated by intValue, compresses
    * into memory, then writes cacheDir/scaled_<name>, overwriting any file of that name. Bitmaps
    * with alpha are saved as PNG, which ignores the quality value; all others are saved as JPEG.
    */
   public File saveBitmap(Bitmap bmp, Double width, Double height, int imageQuality, String name) throws IOException {
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width.intValue(), height.intValue(), false);
      String fileName = "/scaled_" + name;
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      boolean png = scaledBitmap.hasAlpha();
      if (png) {
         Log.d("ImageResizer", "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
      }

      Bitmap.CompressFormat format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
      scaledBitmap.compress(format, imageQuality, byteArrayOutputStream);
      File cacheDir = this.context.getCacheDir();
      File file = new File(cacheDir, fileName);
      // The result of mkdirs is not checked; if the directory still can't be made, opening the
      // stream throws an IOException.
      if (!file.getParentFile().exists()) {
         file.getParentFile().mkdirs();
      }

      try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
         fileOutputStream.write(byteArrayOutputStream.toByteArray());
      }
      return file;
   }

   /**
    * Writes only the non-null arguments, so any values stored earlier under the other keys stay in
    * place. The list is copied into a HashSet, which drops duplicates and element order. apply()
    * commits the changes asynchronously.
    */
   public void saveResult(String path, String error, ArrayList type) {
      SharedPreferences pref = this.context.getSharedPreferences("flutter_image_picker_shared_preference", 0);
      SharedPreferences.Editor editor = pref.edit();
      if (type != null) {
         editor.putStringSet("flutter_image_picker_image_path", new HashSet<>(type));
      }

      if (path != null) {
         editor.putString("flutter_image_picker_error_code", path);
      }

      if (error != null) {
         editor.putString("flutter_image_picker_error_message", error);
      }

      editor.apply();
   }
}
