// Stand-in for Crashlytics' disabled breadcrumb source, used until analytics is available.
package E2;

public final class b_2 {
}
