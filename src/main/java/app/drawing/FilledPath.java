/*
 * Pairs an Android Path with the Paint to fill it, as a PathResult value. equals compares both
 * fields with the null-tolerant areEqual, but hashCode calls hashCode on each directly, so hashing
 * one built with a null path or paint throws NullPointerException.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import app.camera.util.PathResult;

import kotlin.jvm.internal.Intrinsics;

public final class FilledPath extends PathResult {
    public final Path path;
    public final Paint paint;

    public FilledPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FilledPath) && Intrinsics.areEqual(this.path, ((FilledPath) obj).path) && Intrinsics.areEqual(this.paint, ((FilledPath) obj).paint);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.paint.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FilledPath(path=" + this.path + ", paint=" + this.paint + ")";
    }
}
