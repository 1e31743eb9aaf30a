/*
 * Turns a drag of a selection handle, from a previous to a current pointer position, into a
 * SelectionTransform relative to the bounds being edited. It also has a helper that appends any
 * value to a StringBuilder. createCropHandle branches on the handle's enum ordinal: ordinal 1
 * gives a translation by the pointer delta, ordinal 2 gives a rotation about the bounds' center,
 * and every other ordinal gives a per-axis scale about an anchor point taken from the bounds.
 * scaleRatio supplies each axis factor, and no state is kept between calls.
 */
package app.camera.util;

import android.graphics.RectF;

import app.selection.SelectionHandle;
import app.selection.SelectionTransform;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import java.io.IOException;
import kotlin.Pair;

public abstract class CropHandleUtils {
   /**
    * Uses the transform when one is given. Otherwise a CharSequence or null is appended as text (a
    * StringBuilder appends null as "null"), a Character as a single char, and anything else as its
    * toString().
    */
   public static void appendTo(StringBuilder builder, Object value, Function1 transform) throws IOException {
      Appendable appendable = (Appendable)builder;
      if (transform != null) {
         appendable.append((CharSequence)transform.invoke(value));
      } else {
         boolean isText;
         if (value == null) {
            isText = true;
         } else {
            isText = value instanceof CharSequence;
         }

         if (isText) {
            appendable.append((CharSequence)value);
         } else if (value instanceof Character) {
            appendable.append((Character)value);
         } else {
            appendable.append((CharSequence)value.toString());
         }

      }
   }

   public static SelectionTransform createCropHandle(SelectionHandle handle, float previousX, float previousY, float currentX, float currentY, RectF bounds) {
      Intrinsics.checkNotNullParameter(handle, "handle");
      Intrinsics.checkNotNullParameter(bounds, "bounds");
      float centerX = bounds.centerX();
      float centerY = bounds.centerY();
      int ordinal = handle.ordinal();
      if (ordinal != 1) {
         if (ordinal != 2) {
            Pair anchor;
            // The scaling anchor is one of the corners or edge midpoints of bounds, picked by
            // ordinal; ordinals with no case here, such as 0, scale about the center.
            switch(handle.ordinal()) {
            case 3:
               anchor = new Pair(bounds.right, bounds.bottom);
               break;
            case 4:
               anchor = new Pair(bounds.centerX(), bounds.bottom);
               break;
            case 5:
               anchor = new Pair(bounds.left, bounds.bottom);
               break;
            case 6:
               anchor = new Pair(bounds.left, bounds.centerY());
               break;
            case 7:
               anchor = new Pair(bounds.left, bounds.top);
               break;
            case 8:
               anchor = new Pair(bounds.centerX(), bounds.top);
               break;
            case 9:
               anchor = new Pair(bounds.right, bounds.top);
               break;
            case 10:
               anchor = new Pair(bounds.right, bounds.centerY());
               break;
            default:
               anchor = new Pair(bounds.centerX(), bounds.centerY());
            }

            SelectionHandle topLeft = SelectionHandle.TOP_LEFT;
            SelectionHandle topRight = SelectionHandle.TOP_RIGHT;
            SelectionHandle bottomRight = SelectionHandle.BOTTOM_RIGHT;
            SelectionHandle bottomLeft = SelectionHandle.BOTTOM_LEFT;
            SelectionHandle left = SelectionHandle.LEFT;
            SelectionHandle right = SelectionHandle.RIGHT;
            // Only the listed corner and side handles change the horizontal scale, so the TOP and
            // BOTTOM handles leave scaleX at 1.
            boolean scalesX = kotlin.collections.SetsKt.setOf(new SelectionHandle[]{topLeft, topRight, bottomRight, bottomLeft, left, right}).contains(handle);
            SelectionHandle top = SelectionHandle.TOP;
            SelectionHandle bottom = SelectionHandle.BOTTOM;
            boolean scalesY = kotlin.collections.SetsKt.setOf(new SelectionHandle[]{topLeft, top, topRight, bottomRight, bottom, bottomLeft}).contains(handle);
            Object anchorX = anchor.getFirst();
            float scaleX;
            if (scalesX) {
               Number number = (Number)anchorX;
               // Compares the pointer's horizontal distance from the anchor now with its distance
               // before; e.g. anchor x 100, previous x 120 and current x 130 give 30/20 = 1.5.
               scaleX = scaleRatio(previousX - number.floatValue(), currentX - number.floatValue());
            } else {
               scaleX = 1.0F;
            }

            Object anchorY = anchor.getSecond();
            float scaleY;
            if (scalesY) {
               Number number = (Number)anchorY;
               scaleY = scaleRatio(previousY - number.floatValue(), currentY - number.floatValue());
            } else {
               scaleY = 1.0F;
            }

            float uniformScale;
            if (scalesX && scalesY) {
               // When both axes scale, the uniform factor is their mean; e.g. scaleX 1.5 and
               // scaleY 0.5 give 1.0.
               uniformScale = (scaleX + scaleY) / 2.0F;
            } else if (scalesX) {
               uniformScale = scaleX;
            } else if (scalesY) {
               uniformScale = scaleY;
            } else {
               uniformScale = 1.0F;
            }

            return new SelectionTransform(handle, ((Number)anchorX).floatValue(), ((Number)anchorY).floatValue(), 0.0F, 0.0F, scaleX, scaleY, 0.0F, uniformScale, 152);
         } else {
            // The rotation is the change in the pointer's atan2 angle about the bounds' center, in
            // radians; e.g. moving from (cx+10, cy) to (cx, cy+10) gives pi/2.
            float previousAngle = (float)Math.atan2(previousY - centerY, previousX - centerX);
            float currentAngle = (float)Math.atan2(currentY - centerY, currentX - centerX);
            return new SelectionTransform(handle, centerX, centerY, 0.0F, 0.0F, 0.0F, 0.0F, currentAngle - previousAngle, 0.0F, 376);
         }
      } else {
         // The translation is the raw pointer delta, with the center as its reference point and
         // every scale and angle argument left at zero.
         return new SelectionTransform(handle, centerX, centerY, currentX - previousX, currentY - previousY, 0.0F, 0.0F, 0.0F, 0.0F, 480);
      }
   }

   // ratio of the current to the previous distance from the anchor, at least 0.15
   public static float scaleRatio(float previousOffset, float currentOffset) {
      // A previous offset within 0.0001 of the anchor would mean dividing by almost zero, so the
      // scale stays at 1.
      if (Math.abs(previousOffset) < 0.0001F) {
         return 1.0F;
      }
      float ratio = currentOffset / previousOffset;
      // Dropping the sign means a pointer that crosses the anchor still gives a positive factor,
      // and the floor stops the factor from going below 0.15; e.g. 20 to -2 gives 0.1, which is
      // raised to 0.15.
      return Math.max(ratio < 0.0F ? -ratio : ratio, 0.15F);
   }
}
