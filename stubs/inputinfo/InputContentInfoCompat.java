// Stand-in for AndroidX InputContentInfoCompat's API 25 implementation: the content an IME
// commits (URI, description, optional link), backed by the platform InputContentInfo.
package inputinfo;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfo info;

    public InputContentInfoCompat(InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    public Object getInputContentInfo() {
        return info;
    }

    // Grants this app temporary read access to the content URI.
    public void requestPermission() {
        info.requestPermission();
    }
}
