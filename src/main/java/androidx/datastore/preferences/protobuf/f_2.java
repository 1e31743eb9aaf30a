package androidx.datastore.preferences.protobuf;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shrinker outlines kept under one name: the steps that build an encoder's field descriptors (a
 * property map keyed by the annotation type, the next field's tag, the finished read-only property
 * map), and the others below.
 */
public final class f_2 {
    private f_2() {
    }

    /** Starts a descriptor's properties: the annotation stored under its type. */
    public static HashMap m(Class type, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(type, annotation);
        return properties;
    }

    /** Finishes the descriptor held in properties and returns the tag of the next field. */
    public static app.camera.util.FieldSpec e(HashMap properties, int nextTag) {
        u(properties);
        return new app.camera.util.FieldSpec(nextTag);
    }

    /** Starts a message: prefix, the value, then the text after it. */
    public static StringBuilder k(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /** Finishes a descriptor: a read-only copy of its properties. */
    public static Map u(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
