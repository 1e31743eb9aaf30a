/*
 * Static helper that deletes a named SharedPreferences file through the Context after rejecting
 * null arguments, returning the platform's success flag.
 */
package datastore;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class PreferencesDeleter {
    public static final boolean deletePrefs(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "name");
        return context.deleteSharedPreferences(str);
    }
}
