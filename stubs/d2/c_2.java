// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions: e = the local version of a
// module, g = its remote version (the boolean asks to force staging).
package d2;

import android.content.Context;

public interface c_2 {
    int e(Context context, String moduleId);

    int g(Context context, String moduleId, boolean forceStaging);
}
