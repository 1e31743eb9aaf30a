// Stand-in for Crashlytics' DataCollectionArbiter: keeps the collection flag in preferences and
// a task (d) that completes while collection is on.
package F2;

import android.content.SharedPreferences;

import q2.j_2;

public final class y_2 {
    public final SharedPreferences a;
    /** Lock for d and e. */
    public final Object c = new Object();
    public j_2 d = new j_2();
    /** Whether d has been completed. */
    public boolean e;
    /** Cleared when the flag is set at run time. */
    public boolean f;
    /** The flag set at run time; null when none was set. */
    public Boolean g;

    public y_2(SharedPreferences preferences) {
        this.a = preferences;
        synchronized (c) {
            if (a()) {
                d.d(null);
                e = true;
            }
        }
    }

    /** The flag set at run time, else the stored one; collection is on by default. */
    public final boolean a() {
        Boolean enabled = g;
        if (enabled != null) {
            return enabled;
        }
        // Without a stored flag this gives true, while Crashlytics also consults the manifest
        // meta-data and the app's data-collection default.
        return a.getBoolean("firebase_crashlytics_collection_enabled", true);
    }
}
