/*
 * Holds a null check that throws NullPointerException with the given message, and a lookup that
 * maps a zero-based index to a one-based value.
 */
package app.camera.util;

public abstract class MiscUtils {
   public static void checkNotNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * Indices 0 to 2 return index + 1, so 2 gives 3; any other index, negatives included, falls
    * back to 1.
    */
   public static int lookupOneBased(int index) {
      int[] values = new int[]{1, 2, 3};

      for(int position = 0; position < 3; ++position) {
         int value = values[position];
         if (value == 0) {
            throw null;
         }

         if (value - 1 == index) {
            return value;
         }
      }

      return 1;
   }
}
