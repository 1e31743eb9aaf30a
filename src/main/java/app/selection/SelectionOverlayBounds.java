/*
 * Immutable rectangle of four float edges used as a value. equals compares each edge with
 * Float.compare, hashCode folds the edges in left, top, right, bottom order, and toString prints
 * all four.
 */
package app.selection;

import util.FloatMath;

public final class SelectionOverlayBounds {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public SelectionOverlayBounds(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectionOverlayBounds)) {
         return false;
      } else {
         SelectionOverlayBounds that = (SelectionOverlayBounds)other;
         // Unlike ==, Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0.
         // This matches Float.hashCode, so equal objects also hash alike.
         if (Float.compare(this.left, that.left) != 0) {
            return false;
         } else if (Float.compare(this.top, that.top) != 0) {
            return false;
         } else if (Float.compare(this.right, that.right) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, that.bottom) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the left edge's hash times 31 and folds top and right through
      // FloatMath.addFloatHash. The bottom edge's hash is added last without a further multiply.
      int result = Float.hashCode(this.left) * 31;
      result = FloatMath.addFloatHash(this.top, result, 31);
      result = FloatMath.addFloatHash(this.right, result, 31);
      return Float.hashCode(this.bottom) + result;
   }

   @Override
   public final String toString() {
      return "SelectionOverlayBounds(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
   }
}
