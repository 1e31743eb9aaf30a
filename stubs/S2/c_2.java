// Stand-in for Firebase encoders' FieldDescriptor: a field name and its read-only properties.
package S2;

import java.util.Map;

public final class c_2 {
    public final String a;
    public final Map b;

    public c_2(String name, Map properties) {
        this.a = name;
        this.b = properties;
    }
}
