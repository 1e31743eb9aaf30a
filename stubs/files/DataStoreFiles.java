// Stand-in for AndroidX DataStore's dataStoreFile(context, fileName): a store's file lives in the
// "datastore" folder under the app's files directory.
package files;

import android.content.Context;

import java.io.File;

public final class DataStoreFiles {
    private DataStoreFiles() {
    }

    public static File dataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
