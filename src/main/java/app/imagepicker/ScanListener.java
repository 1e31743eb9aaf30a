/*
 * Finishes a pending pick after the media scanner has processed a file. For task kind 0 it resizes
 * the scanned file using the parameters held in the picker's pending result, deletes the original
 * when a different file comes back, and reports the final path. Any other kind reports the scanned
 * path unchanged.
 */
package app.imagepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import holder.ValueHolder;

import java.io.File;

public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public final ScanTask task;

   public ScanListener(ScanTask task) {
      this.task = task;
   }

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      switch (this.task.kind) {
         case 0:
            ResizeParams params = null;
            // Reads the pending result under the picker's lock but resizes outside it, so the lock
            // is not held while the image is processed.
            synchronized (this.task.picker.lock) {
               ValueHolder pendingResult = this.task.picker.pendingResult;
               if (pendingResult != null) {
                  params = (ResizeParams)pendingResult.value;
               }
            }

            if (params != null) {
               Double maxWidth = params.maxWidth;
               Double maxHeight = params.maxHeight;
               int imageQuality = params.quality.intValue();
               // resizeImage can also return the same path, in which case the original is kept.
               String resizedPath = this.task.picker.resizer.resizeImage(path, maxWidth, maxHeight, imageQuality);
               // the scanned original is dropped once a resized copy replaces it
               if (resizedPath != null && !resizedPath.equals(path)) {
                  File originalFile = new File(path);
                  originalFile.delete();
               }

               this.task.picker.finish(resizedPath);
            } else {
               // Without pending parameters, the scanned path is reported as it is.
               this.task.picker.finish(path);
            }
            break;
         default:
            this.task.picker.finish(path);
      }
   }
}
