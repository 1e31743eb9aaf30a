// Stand-in for Firebase's version extractor: reads a library version from the app's Context.
package e3;

import android.content.Context;

public interface d_2 {
    String a(Context context);
}
