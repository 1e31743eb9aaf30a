/*
 * After each configuration change, copies the system night mode into the app's night mode, but
 * only when the saved theme is missing or SYSTEM. It shares NightModeManager's appliedNightMode
 * cache, so setApplicationNightMode runs only when the system value differs from the last one
 * applied.
 */
package app.theme;

import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class NightModeReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.CONFIGURATION_CHANGED")) {
            ThemeMode themeMode = NightModeManager.getSavedThemeMode(context);
            if (themeMode == null) {
                themeMode = ThemeMode.SYSTEM;
            }
            if (themeMode == ThemeMode.SYSTEM) {
                // The raw system value is passed on as is, without the 0-to-3 check that
                // applyNightMode uses.
                int nightMode = context.getSystemService(UiModeManager.class).getNightMode();
                Integer applied = NightModeManager.appliedNightMode;
                if (applied == null || applied.intValue() != nightMode) {
                    NightModeManager.appliedNightMode = nightMode;
                    context.getSystemService(UiModeManager.class).setApplicationNightMode(nightMode);
                }
            }
        }
    }
}
