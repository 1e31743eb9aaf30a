/*
 * Wraps a core object, looks up the instance registered with the app, and switches data collection
 * on or off, persisting the choice and applying it at once.
 */
package app.crashlytics;

import F2.v_2;
import F2.y_2;

import android.content.SharedPreferences;

import q2.j_2;

import u2.f_2;

public final class CrashlyticsComponent {
    
    public final v_2 core;
    
    public CrashlyticsComponent(v_2 core) {
        this.core = core;
    }
    
    public static CrashlyticsComponent getInstance() {
        f_2 app = f_2.d();
        app.a();
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) app.d.get(CrashlyticsComponent.class);
        // getInstance fails with NullPointerException rather than returning null when the app
        // holds no registered component.
        if (crashlyticsComponent == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlyticsComponent;
    }

    public final void setCollectionEnabled(Boolean enabled) {
        boolean z;

        y_2 settings = this.core.b;

        synchronized (settings) {
            // Setting f false and g to the argument makes this call override any earlier value;
            // apply writes the preference asynchronously.
            settings.f = false;
            settings.g = enabled;
            SharedPreferences.Editor edit = settings.a.edit();
            // null drops the stored flag, so the default applies again.
            if (enabled != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", enabled.booleanValue());
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            synchronized (settings.c) {
                // a() is recomputed with the new value: turning on calls d(null) once and marks e,
                // turning off swaps in a fresh j_2 and clears e, so a later enable repeats the
                // call.
                z = settings.a();
                if (z) {
                    if (!settings.e) {
                        settings.d.d(null);
                        settings.e = true;
                    }
                } else if (settings.e) {
                    settings.d = new j_2();
                    settings.e = false;
                }
            }
        }
    }
}
