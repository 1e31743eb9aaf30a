// Stand-in for the Flutter embedding's MethodChannel.Result: a = notImplemented, b = error, c = success.
package A4;

public interface p_2 extends r_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object result);
}
