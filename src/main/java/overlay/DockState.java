/*
 * Immutable record of the screen side an overlay is docked to and its vertical offset there.
 * Equality and hashing use both values.
 */
package overlay;

public final class DockState {
    public final DockSide side;
    public final int offsetY;

    public DockState(DockSide side, int offsetY) {
        this.side = side;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DockState)) return false;
        DockState that = (DockState) other;
        // The side is compared by reference, not with equals.
        if (this.side != that.side) return false;
        return this.offsetY == that.offsetY;
    }

    @Override
    public final int hashCode() {
        // A null side throws here, because the constructor does not check it.
        int result = this.side.hashCode();
        return result * 31 + Integer.hashCode(this.offsetY);
    }

    @Override
    public final String toString() {
        return "DockState(side=" + this.side + ", offsetY=" + this.offsetY + ")";
    }
}
