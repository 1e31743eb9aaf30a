// Stand-in for a Firebase lambda class merged by the shrinker; kind 20: the component factory
// that answers a prebuilt value (target).
package T;

import components.ComponentContainer;
import components.ComponentRegistrar;

public final class e_2 implements ComponentRegistrar {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        return target;
    }
}
