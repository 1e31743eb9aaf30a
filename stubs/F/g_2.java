// Stand-in for CameraX's Config.Option: a config key (id, value class, token).
package F;

/**
 * With no equals here, options are compared by identity, while CameraX compares them by their
 * fields.
 */
public final class g_2 {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public g_2(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
