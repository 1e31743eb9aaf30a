/*
 * Static helpers in two groups. The file group creates uniquely named temp files in the cache
 * directory, copies a stream or raw resource into them and memory-maps a content URI. The geometry
 * group works on floats: a bounding-box test, ray-casting point-in-polygon over StrokeSample
 * points, point-to-segment distance and segment intersection built on a cross product.
 */
package app.camera.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public abstract class TypefaceFileUtil {
   /**
    * Accepts null and swallows close failures, so calling it in a finally block cannot mask the
    * result or exception already in flight.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            // ignored
         }
      }
   }

   /**
    * Names follow .font<pid>-<tid>-<n>, with n tried from 0 to 99, and the first name
    * createNewFile claims is returned. The pid and tid stop threads of this process from picking
    * the same name. Returns null when there is no cache dir or all 100 attempts fail.
    */
   public static File createTempFile(Context context) {
      File cacheDir = context.getCacheDir();
      if (cacheDir == null) {
         return null;
      } else {
         String prefix = ".font" + Process.myPid() + '-' + Process.myTid() + '-';

         for(int id = 0; id < 100; ++id) {
            File file = new File(cacheDir, prefix + id);

            try {
                  if (file.createNewFile()) {
                     return file;
                  }
            } catch (IOException e) {
                  // continue
            }
         }

         return null;
      }
   }

   /**
    * If openRawResource throws, the exception propagates with in still null, which closeQuietly
    * tolerates.
    */
   public static boolean copyResourceToFile(File file, Resources resources, int id) {
      InputStream in = null;

      boolean copied;
      try {
         in = resources.openRawResource(id);
         copied = writeStreamToFile(file, in);
      } finally {
         closeQuietly(in);
      }

      return copied;
   }

   /**
    * Truncates destination and copies in 1 KB chunks until read returns -1. Disk writes are
    * allowed under StrictMode for the duration, and finally restores the earlier policy. An
    * IOException is logged and yields false. The source stream is left open for its caller to
    * close.
    */
   public static boolean writeStreamToFile(File destination, InputStream source) {
      FileOutputStream out = null;
      StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();

      boolean result;
      try {
         boolean success = false;

         try {
            out = new FileOutputStream(destination, false);
            byte[] buffer = new byte[1024];

            int readLen;
            while((readLen = source.read(buffer)) != -1) {
               out.write(buffer, 0, readLen);
            }

            success = true;
         } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
         }

         result = success;
      } finally {
         closeQuietly(out);
         StrictMode.setThreadPolicy(oldPolicy);
      }

      return result;
   }

   /**
    * Maps the whole file read-only. The descriptor and stream are closed by try-with-resources,
    * and a mapped buffer stays valid after its channel closes. Returns null if the resolver gives
    * no descriptor or an IOException occurs.
    */
   public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
      try {
         ContentResolver resolver = context.getContentResolver();
         // Open the file descriptor
         try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(uri, "r", null)) {
            if (fileDescriptor == null) {
               return null;
            }

            // Map the file into memory
            try (FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
               FileChannel channel = inputStream.getChannel();
               long size = channel.size();
               return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
         }
      } catch (IOException e) {
         return null;
      }
   }

   // whether (px, py) lies inside the bounding box of the segment (x1, y1)-(x2, y2)
   public static boolean isInBounds(float x1, float y1, float x2, float y2, float px, float py) {
      float minX = Math.min(x1, x2);
      if (px <= Math.max(x1, x2) && minX <= px) {
         float minY = Math.min(y1, y2);
         if (py <= Math.max(y1, y2) && minY <= py) {
            return true;
         }
      }
      return false;
   }

   // ray casting test of the point (x, y) against the polygon's points
   public static boolean isPointInPolygon(float x, float y, List polygon) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(polygon, "polygon");
      // Fewer than three points cannot enclose an area, so the result is false.
      if (polygon.size() < 3) {
         return false;
      }
      // Starting previous at the last index makes the first edge run from the last point to the
      // first, which closes the polygon.
      int previous = kotlin.collections.CollectionsKt.getLastIndex(polygon);
      int size = polygon.size();
      boolean inside = false;
      for (int i = 0; i < size; i++) {
         // Each element must be a StrokeSample, or the cast throws ClassCastException.
         app.drawing.StrokeSample current = (app.drawing.StrokeSample) polygon.get(i);
         app.drawing.StrokeSample prev = (app.drawing.StrokeSample) polygon.get(previous);
         float currentY = current.y;
         boolean currentAbove = currentY > y;
         float prevY = prev.y;
         boolean prevAbove = prevY > y;
         // An edge counts only if its ends lie strictly on opposite sides of the horizontal line
         // through y. A vertex exactly at y counts as below, so a shared vertex is not counted
         // twice. This also keeps prevY - currentY nonzero in the division.
         if (currentAbove != prevAbove) {
            float prevX = prev.x;
            float currentX = current.x;
            // A crossing to the right of the point flips inside. For the square
            // (0,0),(2,0),(2,2),(0,2) and the point (1,1), only the edge x=2 passes, so the result
            // is true.
            if (x < (y - currentY) * (prevX - currentX) / (prevY - currentY) + currentX) {
               inside ^= true;
            }
         }
         previous = i;
      }
      return inside;
   }

   // distance from (px, py) to the segment (x1, y1)-(x2, y2)
   public static float distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
      float dx = x2 - x1;
      float dy = y2 - y1;
      float lengthSquared = dy * dy + dx * dx;
      double sqrt;
      if (lengthSquared == 0.0F) {
         float offsetX = px - x1;
         float offsetY = py - y1;
         sqrt = Math.sqrt(offsetY * offsetY + offsetX * offsetX);
      } else {
         float t = kotlin.ranges.RangesKt.coerceIn(((py - y1) * dy + (px - x1) * dx) / lengthSquared, 0.0F, 1.0F);
         float offsetX = px - (dx * t + x1);
         float offsetY = py - (t * dy + y1);
         sqrt = Math.sqrt(offsetY * offsetY + offsetX * offsetX);
      }
      return (float) sqrt;
   }

   // whether the segments (x1, y1)-(x2, y2) and (x3, y3)-(x4, y4) intersect
   public static boolean segmentsIntersect(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
      float d1 = cross(x3, y3, x4, y4, x1, y1);
      float d2 = cross(x3, y3, x4, y4, x2, y2);
      float d3 = cross(x1, y1, x2, y2, x3, y3);
      float d4 = cross(x1, y1, x2, y2, x4, y4);
      if ((d1 > 0.0F && d2 < 0.0F || d1 < 0.0F && d2 > 0.0F) && (d3 > 0.0F && d4 < 0.0F || d3 < 0.0F && d4 > 0.0F)) {
         return true;
      }
      // A zero product means that endpoint is collinear with the other segment, and it counts only
      // inside that segment's box. So touching endpoints and collinear overlaps return true.
      if (d1 == 0.0F && isInBounds(x3, y3, x4, y4, x1, y1)) {
         return true;
      }
      if (d2 == 0.0F && isInBounds(x3, y3, x4, y4, x2, y2)) {
         return true;
      }
      if (d3 == 0.0F && isInBounds(x1, y1, x2, y2, x3, y3)) {
         return true;
      }
      return d4 == 0.0F && isInBounds(x1, y1, x2, y2, x4, y4);
   }

   // cross product of (b - a) and (p - a)
   public static final float cross(float ax, float ay, float bx, float by, float px, float py) {
      return (py - ay) * (bx - ax) - (px - ax) * (by - ay);
   }
}
