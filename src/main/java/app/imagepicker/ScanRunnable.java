/*
 * Handles the result of a capture activity for one of two kinds. On RESULT_OK it takes the
 * picker's image Uri, falling back to the Uri saved in shared preferences, and asks the media
 * scanner to scan that path with a ScanListener. ScanListener then resizes the file (task kind 0)
 * or passes the path through (task kind 1). Any other result code finishes the picker with null.
 * The two branches differ only in the task kind: kind 0 creates task kind 0, and every other kind
 * creates task kind 1.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;

import listener.ListenerHolder;

import plugin.PluginContext;

public final class ScanRunnable implements Runnable {
   public final int kind;
   public final ImagePickerDelegate picker;
   public final int resultCode;

   public ScanRunnable(ImagePickerDelegate picker, int resultCode, int kind) {
      this.kind = kind;
      this.picker = picker;
      this.resultCode = resultCode;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            if (this.resultCode == Activity.RESULT_OK) {
               Uri localImageUri = this.picker.imageUri;
               // When the picker holds no Uri in memory, the Uri saved under the pending-image key
               // in the shared preference file is used instead.
               if (localImageUri == null) {
                  SharedPreferences pref = this.picker.registrar.context.getSharedPreferences("flutter_image_picker_shared_preference", 0);
                  String pendingUri = pref.getString("flutter_image_picker_pending_image_uri", "");
                  localImageUri = Uri.parse(pendingUri);
               }

               ScanTask scanTask = new ScanTask(this.picker, 0);
               ListenerHolder listenerHolder = this.picker.listenerHolder;
               // A null Uri still produces a one-element path array, so scanFile is called in that
               // case too.
               String[] filePath = new String[]{localImageUri != null ? localImageUri.getPath() : ""};
               // scanFile takes a Context, so this cast requires listenerHolder.context to be a
               // PluginContext at run time.
               MediaScannerConnection.scanFile((PluginContext)listenerHolder.context, filePath, (String[])null, new ScanListener(scanTask));
            } else {
               // Any non-OK code, such as RESULT_CANCELED, reports null without scanning.
               this.picker.finish(null);
            }

            return;
         default:
            if (this.resultCode == Activity.RESULT_OK) {
               Uri localImageUri = this.picker.imageUri;
               if (localImageUri == null) {
                  SharedPreferences pref = this.picker.registrar.context.getSharedPreferences("flutter_image_picker_shared_preference", 0);
                  String pendingUri = pref.getString("flutter_image_picker_pending_image_uri", "");
                  localImageUri = Uri.parse(pendingUri);
               }

               // Follows the same flow as kind 0, but task kind 1 makes ScanListener report the
               // scanned path without resizing.
               ScanTask scanTask = new ScanTask(this.picker, 1);
               ListenerHolder listenerHolder = this.picker.listenerHolder;
               String[] filePath = new String[]{localImageUri != null ? localImageUri.getPath() : ""};
               MediaScannerConnection.scanFile((PluginContext)listenerHolder.context, filePath, (String[])null, new ScanListener(scanTask));
            } else {
               // Any non-OK code, as above, reports null.
               this.picker.finish(null);
            }
      }
   }
}
