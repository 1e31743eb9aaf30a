// Stand-in for Firebase's Component: the types it provides (a), value (0) or set member (1) (b),
// its required dependencies (c) and its factory (d).
package z2;

import components.ComponentRegistrar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class a_2 {
    public final Set<Class> a;
    public final int b;
    public final List<i_2> c;
    public final ComponentRegistrar d;

    public a_2(Set<Class> provided, int type, List<i_2> dependencies, ComponentRegistrar factory) {
        this.a = provided;
        this.b = type;
        this.c = dependencies;
        this.d = factory;
    }

    /** A builder of a component providing the given types. */
    public static T3.i_2 a(Class... provided) {
        // Accepts zero or null types; Firebase's builder requires one, non-null.
        return new T3.i_2(new HashSet<>(Arrays.asList(provided)));
    }
}
