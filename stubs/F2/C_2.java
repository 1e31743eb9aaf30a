// Stand-in for the Crashlytics component that the app data (app.compat.ConfigHolder) carries.
package F2;

public final class C_2 {
}
