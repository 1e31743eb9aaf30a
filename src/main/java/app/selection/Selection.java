/*
 * Value object for a selection: a set of stroke ids, a bounding rectangle that may be null, and a
 * mode. Equality, hashing and printing cover all three fields. hashCode dereferences strokeIds and
 * kind directly, so those two must be non-null.
 */
package app.selection;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class Selection {
   public final Set strokeIds;
   public final RectF bounds;
   public final SelectionMode kind;

   public Selection(Set strokeIds, RectF bounds, SelectionMode kind) {
      this.strokeIds = strokeIds;
      this.bounds = bounds;
      this.kind = kind;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Selection)) {
         return false;
      } else {
         Selection that = (Selection)other;
         // Intrinsics.areEqual accepts nulls on either side; kind is compared by reference further
         // down.
         if (!Intrinsics.areEqual(this.strokeIds, that.strokeIds)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bounds, that.bounds)) {
            return false;
         } else {
            return this.kind == that.kind;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.strokeIds.hashCode();
      // A null bounds contributes 0, which keeps the hash consistent with equals, where two null
      // bounds count as equal.
      result = result * 31 + (this.bounds == null ? 0 : this.bounds.hashCode());
      result = result * 31 + this.kind.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      return "Selection(strokeIds=" + this.strokeIds + ", bounds=" + this.bounds + ", kind=" + this.kind + ")";
   }
}
