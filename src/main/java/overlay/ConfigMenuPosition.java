/*
 * Immutable pair of integer coordinates for placing the config menu, compared and hashed by both
 * values.
 */
package overlay;

public final class ConfigMenuPosition {
    public final int x;
    public final int y;

    public ConfigMenuPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfigMenuPosition)) return false;
        ConfigMenuPosition that = (ConfigMenuPosition) other;
        if (this.x != that.x) return false;
        return this.y == that.y;
    }

    @Override
    public final int hashCode() {
        // For example, (10, 20) hashes to 10*31 + 20 = 330.
        int result = Integer.hashCode(this.x);
        return result * 31 + Integer.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "ConfigMenuPosition(x=" + this.x + ", y=" + this.y + ")";
    }
}
