// Stand-in for CameraX's groupable feature (for example a dynamic range or a frame rate): a kind and
// its value, equal when both match.
package featurespec;

import java.util.Objects;

public final class Feature {
    public final String kind;
    public final Object value;

    public Feature(String kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Feature && kind.equals(((Feature) other).kind) && Objects.equals(value, ((Feature) other).value);
    }

    @Override
    public int hashCode() {
        return kind.hashCode() * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return kind + "=" + value;
    }
}
