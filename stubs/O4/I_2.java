// Stand-in for webview_flutter's ResultCompat, a Kotlin Result seen from Java: b = the value of a
// success, c = the error of a failure, d = whether it failed.
package O4;

public final class I_2 {
    public final Object b;
    public final Throwable c;
    public final boolean d;

    private I_2(Object value, Throwable error) {
        this.b = value;
        this.c = error;
        this.d = error != null;
    }

    public static I_2 success(Object value) {
        return new I_2(value, null);
    }

    public static I_2 failure(Throwable error) {
        return new I_2(null, error);
    }
}
