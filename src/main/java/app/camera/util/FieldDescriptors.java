/*
 * Helpers for assembling field descriptors: a mutable map starts with one annotation stored under
 * its type, and a finished descriptor's properties are frozen by copying them into a read-only
 * view. nextTag pairs that finishing step with the tag the next field gets.
 */
package app.camera.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The steps that build an encoder's field descriptors: a property map keyed by the annotation
 * type, the next field's tag, the finished read-only property map.
 */
public final class FieldDescriptors {
    private FieldDescriptors() {
    }

    /** Starts a descriptor's properties: the annotation stored under its type. */
    public static HashMap properties(Class type, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(type, annotation);
        return properties;
    }

    /** Finishes the descriptor held in properties and returns the tag of the next field. */
    public static FieldSpec nextTag(HashMap properties, int nextTag) {
        readOnly(properties);
        return new app.camera.util.FieldSpec(nextTag);
    }

    /** Finishes a descriptor: a read-only copy of its properties. */
    public static Map readOnly(Map properties) {
        // Copying first means later changes to the caller's map do not show through the returned
        // view.
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
