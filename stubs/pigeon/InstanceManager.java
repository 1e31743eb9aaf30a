// Stand-in for the camera_android_camerax plugin's PigeonInternalInstanceManager: the native
// instances Dart holds, by identifier.
package pigeon;

import java.util.HashMap;
import java.util.Map;

/**
 * Only a strong map from identifier to instance; the plugin's manager also maps instances back and
 * keeps weak references.
 */
public final class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public synchronized void addDartCreatedInstance(Object instance, long identifier) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        instances.put(identifier, instance);
    }

    public synchronized Object getInstance(long identifier) {
        Object instance = instances.get(identifier);
        if (instance == null) {
            throw new IllegalStateException("No instance with identifier " + identifier);
        }
        return instance;
    }

    public synchronized Object remove(long identifier) {
        return instances.remove(identifier);
    }

    public synchronized void clear() {
        instances.clear();
    }
}
