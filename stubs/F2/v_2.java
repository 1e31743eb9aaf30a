// Stand-in for Crashlytics' core: holds the data-collection arbiter (b).
package F2;

public final class v_2 {
    public final y_2 b;

    public v_2(y_2 arbiter) {
        this.b = arbiter;
    }
}
