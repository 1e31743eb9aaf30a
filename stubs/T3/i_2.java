// Stand-in for Firebase's Component.Builder: e is the type (0 value, 1 set member), e(...) adds a
// required dependency, f is the factory and f() builds the component.
package T3;

import components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class i_2 {
    public final Set<Class> a;
    public final List<z2.i_2> b = new ArrayList<>();
    public int e;
    public ComponentRegistrar f;

    public i_2(Set<Class> provided) {
        this.a = provided;
    }

    public final i_2 e(z2.i_2 dependency) {
        b.add(dependency);
        return this;
    }

    /**
     * Builds without a factory; Firebase's build() throws when none was set.
     */
    public final z2.a_2 f() {
        return new z2.a_2(a, e, new ArrayList<>(b), f);
    }
}
