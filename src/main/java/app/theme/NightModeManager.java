/*
 * Applies a chosen ThemeMode to the app's night mode. On API 31 and above it calls
 * UiModeManager.setApplicationNightMode and caches the value in appliedNightMode, which
 * NightModeReceiver also reads and writes, so an unchanged mode skips the system call. Below API
 * 31 it rewrites the night bits of an Activity's resource configuration instead. The saved mode
 * comes from shared preferences, and registerConfigReceiver installs the receiver at most once per
 * process.
 */
package app.theme;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import app.compat.ReceiverCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class NightModeManager {

    public static final NightModeReceiver configReceiver = new NightModeReceiver();
    public static Integer appliedNightMode;
    public static boolean receiverRegistered;

    public static void applyNightMode(Context context, ThemeMode themeMode) {
        Activity activity = null;
        if (Build.VERSION.SDK_INT >= 31) {
            int nightMode = context.getSystemService(UiModeManager.class).getNightMode();
            int ordinal = themeMode.ordinal();
            // The first ThemeMode constant keeps the current system night mode if it is 0 to 3
            // (auto, no, yes, custom) and maps anything else to 0. The second forces 1 (no) and
            // the third forces 2 (yes).
            if (ordinal == 0) {
                if (nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
                    nightMode = 0;
                }
            } else if (ordinal == 1) {
                nightMode = 1;
            } else {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                nightMode = 2;
            }
            Integer applied = appliedNightMode;
            if (applied == null || applied.intValue() != nightMode) {
                appliedNightMode = Integer.valueOf(nightMode);
                context.getSystemService(UiModeManager.class).setApplicationNightMode(nightMode);
                return;
            }
            return;
        }
        // Below API 31 only an Activity context has any effect; any other context returns without
        // changes.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            Integer uiModeValue = toUiModeValue(themeMode);
            // 48 masks the night bits of uiMode; with no forced value, the application context's
            // current night bits become the target.
            int intValue = uiModeValue != null ? uiModeValue.intValue() : activity.getApplicationContext().getResources().getConfiguration().uiMode & 48;
            Configuration configuration = activity.getResources().getConfiguration();
            Intrinsics.checkNotNull(configuration);
            if ((configuration.uiMode & 48) != intValue) {
                Configuration configuration2 = new Configuration(configuration);
                // -49 is ~48, so this clears the night bits and sets the target; e.g. uiMode 33
                // (normal, night yes) with target 16 becomes 1 | 16 = 17.
                configuration2.uiMode = (configuration2.uiMode & (-49)) | intValue;
                activity.getResources().updateConfiguration(configuration2, activity.getResources().getDisplayMetrics());
                activity.onConfigurationChanged(configuration2);
            }
        }
    }

    public static ThemeMode getSavedThemeMode(Context context) {
        // Returns null when no theme_mode string is saved; otherwise ThemeMode.Companion.fromName
        // converts the stored name.
        SharedPreferences prefs = context.getSharedPreferences("p_notes_startup_theme", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        String string = prefs.getString("theme_mode", null);
        if (string == null) {
            return null;
        }
        ThemeMode.Companion.getClass();
        return ThemeMode.Companion.fromName(string);
    }

    /**
     * Maps the second and third constants to the uiMode flags 16 (night no) and 32 (night yes);
     * null for the first means keep the current setting.
     */
    public static Integer toUiModeValue(ThemeMode themeMode) {
        int ordinal = themeMode.ordinal();
        if (ordinal == 0) {
            return null;
        }
        if (ordinal == 1) {
            return Integer.valueOf(16);
        }
        if (ordinal == 2) {
            return 32;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static void registerConfigReceiver(Context context) {
        // The static flag is set after the first registration, so later calls do nothing; the
        // application context ties the receiver to the process rather than to one Activity.
        if (Build.VERSION.SDK_INT >= 31 && !receiverRegistered) {
            Context applicationContext = context.getApplicationContext();
            IntentFilter intentFilter = new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
            ReceiverCompat.register(applicationContext, configReceiver, intentFilter);
            receiverRegistered = true;
        }
    }
}
