/*
 * Collects the OCR lines assigned to one text row along with the running mean of their vertical
 * centers, which recognize updates as lines join.
 */
package ocr;

import java.util.ArrayList;

public final class RowBucket {
    public final ArrayList items;
    public float avgY;

    public RowBucket(float avgY, ArrayList items) {
        this.avgY = avgY;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowBucket)) {
            return false;
        }
        RowBucket other = (RowBucket) obj;
        if (Float.compare(this.avgY, other.avgY) != 0) {
            return false;
        }
        if (!this.items.equals(other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equality and hashing both depend on avgY and the items list, so a bucket's hash changes
        // whenever it is mutated.
        return this.items.hashCode() + Float.hashCode(this.avgY) * 31;
    }

    @Override
    public final String toString() {
        return "RowBucket(avgY=" + this.avgY + ", items=" + this.items + ")";
    }
}
