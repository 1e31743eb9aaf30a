/*
 * Pairs an Android Path with the Paint used to stroke it, as a PathResult value. equals goes
 * through the null-tolerant areEqual on both fields, while hashCode calls hashCode on path and
 * paint directly and so throws NullPointerException if either was built null.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import app.camera.util.PathResult;

import kotlin.jvm.internal.Intrinsics;

public final class StrokedPath extends PathResult {
    public final Path path;
    public final Paint paint;

    public StrokedPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StrokedPath) && Intrinsics.areEqual(this.path, ((StrokedPath) obj).path) && Intrinsics.areEqual(this.paint, ((StrokedPath) obj).paint);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.paint.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StrokedPath(path=" + this.path + ", paint=" + this.paint + ")";
    }
}
