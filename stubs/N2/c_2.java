// Stand-in for Crashlytics' settings object that a settings JsonDecoder builds from JSON.
package N2;

/**
 * Holds no fields, while Crashlytics' Settings carries feature flags, session data and an expiry
 * time.
 */
public final class c_2 {
}
