// Stand-in for the Flutter embedding's MethodCall: the method name and its arguments;
// argument(key) = one argument of a map.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public final Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        return ((Map) arguments).get(key);
    }
}
