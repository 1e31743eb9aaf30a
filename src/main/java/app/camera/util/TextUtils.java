/*
 * Small text and geometry helpers: radix validation, case-insensitive char comparison, whitespace
 * testing, and the positions of every selection handle for given overlay bounds.
 */
package app.camera.util;

import app.selection.SelectionHandle;
import app.selection.SelectionOverlayBounds;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;

public abstract class TextUtils {
   public static void checkRadix(int radix) {
      // Accepts 2 through 36 inclusive; e.g. 37 throws "radix 37 was not in valid range 2..36".
      if (!(2 <= radix && radix < 37)) {
         throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
      }
   }

   public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
      if (first == second) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         // Comparing the uppercase forms first, then the lowercase forms of those, also matches
         // letters whose uppercase forms differ but whose lowercase forms agree.
         char upperFirst = Character.toUpperCase(first);
         char upperSecond = Character.toUpperCase(second);
         if (upperFirst != upperSecond) {
            if (Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)) {
               return false;
            }
         }

         return true;
      }
   }

   public static Map computeHandlePoints(SelectionOverlayBounds bounds) {
      Float left = bounds.left;
      Float top = bounds.top;
      Float right = bounds.right;
      Float bottom = bounds.bottom;
      // Edge handles sit at the midpoints of their edges, ROTATE sits 64 units past the
      // bottom-right corner, and MOVE sits at the center. For example, bounds 0, 0, 100, 50 give
      // TOP (50,0) and ROTATE (164,114). The Float bounds are unboxed here, so a null bound
      // throws.
      return MapsKt.mapOf(new Pair[]{new Pair(SelectionHandle.TOP_LEFT, new Pair(left, top)), new Pair(SelectionHandle.TOP, new Pair((left + right) / 2.0F, top)), new Pair(SelectionHandle.TOP_RIGHT, new Pair(right, top)), new Pair(SelectionHandle.RIGHT, new Pair(right, (top + bottom) / 2.0F)), new Pair(SelectionHandle.BOTTOM_RIGHT, new Pair(right, bottom)), new Pair(SelectionHandle.BOTTOM, new Pair((left + right) / 2.0F, bottom)), new Pair(SelectionHandle.BOTTOM_LEFT, new Pair(left, bottom)), new Pair(SelectionHandle.LEFT, new Pair(left, (top + bottom) / 2.0F)), new Pair(SelectionHandle.ROTATE, new Pair(right + 64.0F, bottom + 64.0F)), new Pair(SelectionHandle.MOVE, new Pair((left + right) / 2.0F, (top + bottom) / 2.0F))});
   }

   public static final boolean isWhitespaceOrSpace(char character) {
      // Returns true if either test holds; e.g. a no-break space counts as a space char but not as
      // Java whitespace.
      return !Character.isWhitespace(character) && !Character.isSpaceChar(character) ? false : true;
   }
}
