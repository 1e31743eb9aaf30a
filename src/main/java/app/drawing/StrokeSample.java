/*
 * Records one input point as position, pressure and timestamp in an immutable value with
 * field-wise equality and hashing.
 */
package app.drawing;

import util.FloatMath;

public final class StrokeSample {
    public final float x;
    public final float y;
    public final float pressure;
    public final long timestamp;

    public StrokeSample(float x, float y, float pressure, long timestamp) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StrokeSample)) return false;
            StrokeSample strokeSample = (StrokeSample) obj;
            // Float.compare, unlike ==, makes NaN equal to NaN and tells 0.0f from -0.0f, so a
            // sample with NaN coordinates still equals itself field by field.
            return Float.compare(this.x, strokeSample.x) == 0
                    && Float.compare(this.y, strokeSample.y) == 0
                    && Float.compare(this.pressure, strokeSample.pressure) == 0
                    && this.timestamp == strokeSample.timestamp;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Float.hashCode(x) * 31, folds in y and then pressure through
        // FloatMath.addFloatHash, and adds the timestamp hash last.
        return Long.hashCode(this.timestamp) + FloatMath.addFloatHash(this.pressure, FloatMath.addFloatHash(this.y, Float.hashCode(this.x) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "StrokeSample(x=" + this.x + ", y=" + this.y + ", pressure=" + this.pressure + ", timestamp=" + this.timestamp + ")";
    }
}
