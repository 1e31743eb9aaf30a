// Stand-in for CameraX's Config.Option: a config key (id, value class, token); options with the same
// id are the same key.
package F;

public final class g_2 {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public g_2(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && id.equals(((g_2) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + id + ", valueClass=" + valueClass + "}";
    }
}
