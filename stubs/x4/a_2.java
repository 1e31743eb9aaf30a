// Stand-in for the Flutter embedding's ActivityAware: d = attached, e = reattached after a
// configuration change, c = detached for a configuration change, f = detached.
package x4;

public interface a_2 {
    void d(l.w1_2 binding);

    void e(l.w1_2 binding);

    void c();

    void f();
}
