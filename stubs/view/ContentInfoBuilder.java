// Stand-in for AndroidX ContentInfoCompat.Builder: builds the payload handed to a view's
// receive-content path, on the platform class from API 31 and on a compat record before.
package view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
