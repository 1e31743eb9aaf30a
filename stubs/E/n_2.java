// Stand-in for a Firebase lambda class merged by the shrinker; kind 19: the component factory of
// a library version read from the app's Context by an extractor (e3.d_2).
package E;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentRegistrar;

public final class n_2 implements ComponentRegistrar {
    public final String name;
    public final int kind;
    public final e3.d_2 extractor;

    public n_2(String name, int kind, e3.d_2 extractor) {
        this.name = name;
        this.kind = kind;
        this.extractor = extractor;
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        return new e3.a_2(name, extractor.a((Context) container.get(Context.class)));
    }
}
