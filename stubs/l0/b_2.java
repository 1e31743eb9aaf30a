// Stand-in for AndroidX FileProvider: d(context, authority, file) gives the content URI under which
// the provider of that authority serves a file of the app's cache, files or external cache folder;
// as the provider declared in the manifest, it opens such a URI's file for reading.
package l0;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class b_2 extends ContentProvider {
    /**
     * These folders are fixed, where the real provider takes its roots and their names from the
     * paths XML of its manifest entry.
     */
    private static final String[] NAMES = {"cache", "files", "external_cache"};

    private static File[] roots(Context context) {
        return new File[]{context.getCacheDir(), context.getFilesDir(), context.getExternalCacheDir()};
    }

    public static Uri d(Context context, String authority, File file) {
        File[] roots = roots(context);
        try {
            String path = file.getCanonicalPath();
            for (int i = 0; i < roots.length; i++) {
                if (roots[i] == null) {
                    continue;
                }
                String root = roots[i].getCanonicalPath();
                if (path.startsWith(root + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(NAMES[i]).appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/"))
                            .build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The URI's file, from the folder its first path segment names, opened for reading. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        int i = segments.isEmpty() ? -1 : Arrays.asList(NAMES).indexOf(segments.get(0));
        File root = i < 0 ? null : roots(getContext())[i];
        if (root == null) {
            throw new FileNotFoundException("Failed to find configured root for " + uri);
        }
        File file = new File(root, TextUtils.join(File.separator, segments.subList(1, segments.size())));
        // This always opens read-only, whatever mode asks; the real provider honors the mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The real provider answers a cursor with the file's display name and size.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // The real provider gives the MIME type from the file extension.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The real provider deletes the file and answers 1 or 0.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
