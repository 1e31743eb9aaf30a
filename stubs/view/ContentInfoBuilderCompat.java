// Stand-in for AndroidX ContentInfoCompat's builder before API 31: the built payload is this
// record of the clip, its source, the link and the extras.
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * build() returns this same builder, so later setter calls change what was built; AndroidX's
 * compat builder instead wraps the values in a new ContentInfoCompat.
 */
public final class ContentInfoBuilderCompat implements ContentInfoBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // build() returns a plain Object here; AndroidX returns a ContentInfoCompat.
        return this;
    }
}
