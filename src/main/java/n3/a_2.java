package n3;

import app.theme.ThemeMode;

/**
 * One class under a shrunk name for two things: the ThemeMode parse of its companion (e), and the
 * time provider type that a settings JsonDecoder is handed.
 */
public final class a_2 {

    /** The ThemeMode whose name matches value, ignoring case; null when none does. */
    public static ThemeMode e(String value) {
        for (ThemeMode mode : ThemeMode.values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return null;
    }
}
