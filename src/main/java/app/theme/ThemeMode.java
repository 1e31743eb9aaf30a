/*
 * Theme choices with a lookup by name that ignores case, so a stored "dark" maps back to DARK.
 */
package app.theme;

/** The app's theme choice, saved by name; the order is the one NightModeManager maps by ordinal. */
public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The ThemeMode whose name matches value, ignoring case; null when none does. */
        public ThemeMode fromName(String value) {
            for (ThemeMode mode : ThemeMode.values()) {
                // equalsIgnoreCase returns false for null, so a null value gives null.
                if (mode.name().equalsIgnoreCase(value)) {
                    return mode;
                }
            }
            return null;
        }
    }
}
