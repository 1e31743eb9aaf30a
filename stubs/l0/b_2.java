// Stand-in for AndroidX FileProvider: d(context, authority, file) gives the content URI under which
// the provider of that authority serves a file of the app's cache, files or external cache folder.
package l0;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class b_2 {
    private b_2() {
    }

    public static Uri d(Context context, String authority, File file) {
        File[] roots = {context.getCacheDir(), context.getFilesDir(), context.getExternalCacheDir()};
        String[] names = {"cache", "files", "external_cache"};
        try {
            String path = file.getCanonicalPath();
            for (int i = 0; i < roots.length; i++) {
                if (roots[i] == null) {
                    continue;
                }
                String root = roots[i].getCanonicalPath();
                if (path.startsWith(root + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(names[i]).appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/"))
                            .build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }
}
