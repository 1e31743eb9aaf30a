/*
 * Zero-argument function whose type code picks one of three jobs over its two stored objects:
 * opening private SharedPreferences by name, locating the file behind a preferences store, or
 * handing an event to a source's listener. Each branch casts id and source without checks, so the
 * creator must pair the type code with the matching object kinds.
 */
package datastore;

import android.content.Context;
import android.content.SharedPreferences;

import events.Event;

import files.DataStoreFiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import listeners.EventListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sources.EventSource;

import stores.StoreSpec;

public final class DataStoreConfig extends Lambda implements Function0 {
    public final int type;
    public final Object id;
    public final Object source;

    public DataStoreConfig(Object obj, int i, Object obj2) {
        // Arity 0, matching the argument-less invoke.
        super(0);
        this.id = obj;
        this.type = i;
        this.source = obj2;
    }

    // 0: opens the shared preferences, 1: resolves the store file, otherwise forwards the event
    public final Object invoke() {
        switch (type) {
            case 0:
                String str = (String) source;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = ((Context) id).getSharedPreferences(str, 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                return sharedPreferences;
            case 1:
                Context context = (Context) id;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String str2 = ((StoreSpec) source).name;
                Intrinsics.checkNotNullParameter(str2, "name");
                // The store name plus the .preferences_pb suffix names the file; a store named
                // settings maps to settings.preferences_pb.
                return DataStoreFiles.dataStoreFile(context, str2.concat(".preferences_pb"));
            default:
                ((EventListener) ((EventSource) id).listener).onEvent((Event) source);
                // Any type other than 0 or 1 ends here, returning Unit after the listener call.
                return Unit.INSTANCE;
        }
    }
}
