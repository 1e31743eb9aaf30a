// Stand-in for Crashlytics' CurrentTimeProvider, the clock a settings JsonDecoder is handed.
package N2;

/**
 * Declares no members, while Crashlytics' CurrentTimeProvider declares getCurrentTimeMillis.
 */
public interface CurrentTimeProvider {
}
