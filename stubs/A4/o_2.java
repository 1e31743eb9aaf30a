// Stand-in for the Flutter embedding's MethodCall: field a = method name, b = arguments; a(key) = one
// argument of a map.
package A4;

import java.util.Map;

public final class o_2 {
    public final String a;
    public final Object b;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    public final Object a(String key) {
        if (b == null) {
            return null;
        }
        return ((Map) b).get(key);
    }
}
