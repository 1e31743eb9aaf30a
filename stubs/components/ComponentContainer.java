// Stand-in for Firebase's component runtime: holds the registered components (z2.a_2), builds
// each instance once, on first request, after checking its required dependencies.
package components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentContainer {
    public final List<z2.a_2> components;
    private final Map<z2.a_2, Object> instances = new HashMap<>();

    public ComponentContainer(List<z2.a_2> components) {
        this.components = new ArrayList<>(components);
    }

    /** The single (not set) component providing type; null when there is none. */
    public Object get(Class type) {
        for (z2.a_2 component : components) {
            if (component.b == 0 && component.a.contains(type)) {
                return instance(component);
            }
        }
        return null;
    }

    public Object getDependency(ComponentDependency dependency) {
        return get(dependency.type);
    }

    /** The instances of every set component providing the dependency's type. */
    public Set setOf(ComponentDependency dependency) {
        Set values = new HashSet();
        for (z2.a_2 component : components) {
            if (component.b == 1 && component.a.contains(dependency.type)) {
                values.add(instance(component));
            }
        }
        return values;
    }

    /** A deferred provider of type: available now when a component provides it. */
    public z2.o_2 getDeferred(Class type) {
        z2.o_2 deferred = new z2.o_2();
        if (provides(type)) {
            deferred.b(() -> get(type));
        }
        return deferred;
    }

    private boolean provides(Class type) {
        for (z2.a_2 component : components) {
            if (component.a.contains(type)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Object instance(z2.a_2 component) {
        if (instances.containsKey(component)) {
            return instances.get(component);
        }
        // This stub checks each listed dependency only for presence, and only on first request,
        // while Firebase's ComponentRuntime checks dependencies and cycles when it is built.
        for (z2.i_2 dependency : component.c) {
            if (!provides(dependency.a)) {
                throw new IllegalStateException("Unsatisfied dependency for component " + component.a + ": " + dependency.a);
            }
        }
        Object value = component.d.createComponent(this);
        instances.put(component, value);
        return value;
    }
}
