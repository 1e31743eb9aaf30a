// Stand-in for image_picker's ImagePickerDelegate, the part a camera result goes through: resizer
// makes the scaled copy, registrar keeps results in shared preferences when no call waits,
// listenerHolder gives the context for the media scanner, imageUri is the taken photo or video,
// and pendingResult (under lock) is the call waiting for it.
package app.imagepicker;

import android.net.Uri;

import holder.ValueHolder;

import java.util.ArrayList;

import listener.ListenerHolder;

public final class ImagePickerDelegate {
    public final Object lock = new Object();
    public final ImageResizer resizer;
    public final ImageResizer registrar;
    public final ListenerHolder listenerHolder;
    public Uri imageUri;
    public ValueHolder pendingResult;

    public ImagePickerDelegate(ImageResizer resizer, ImageResizer registrar, ListenerHolder listenerHolder) {
        this.resizer = resizer;
        this.registrar = registrar;
        this.listenerHolder = listenerHolder;
    }

    /** Answers the waiting call with the path (an empty list for null), or keeps it for later. */
    public void finish(String path) {
        ArrayList<String> paths = new ArrayList<>();
        if (path != null) {
            paths.add(path);
        }
        ValueHolder pending;
        synchronized (lock) {
            pending = pendingResult;
            pendingResult = null;
        }
        if (pending != null) {
            pending.result.success(paths);
        } else if (!paths.isEmpty()) {
            registrar.saveResult(null, null, paths);
        }
    }
}
