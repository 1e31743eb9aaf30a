/*
 * Plain holder pairing a SharedPreferences instance with a key set; only the preferences are
 * null-checked, and the set is stored as given.
 */
package datastore;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class PreferenceState {
    public final SharedPreferences prefs;
    public final Set keys;

    public PreferenceState(SharedPreferences sharedPreferences, Set keys) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");
        this.prefs = sharedPreferences;
        this.keys = keys;
    }
}
