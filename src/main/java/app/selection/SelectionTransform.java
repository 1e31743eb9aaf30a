/*
 * Describes a transform around an origin point, tagged with a SelectionHandle: scale the offset
 * from the origin, rotate it, then translate. transformPoint maps a single point. transformBounds
 * maps a rectangle's four corners and returns their axis-aligned bounding box. strokeWidthScale is
 * stored and compared but not used by either mapping.
 */
package app.selection;

import util.FloatMath;

import android.graphics.RectF;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionTransform {
   public final SelectionHandle handle;
   public final float originX;
   public final float originY;
   public final float translateX;
   public final float translateY;
   public final float scaleX;
   public final float scaleY;
   public final float rotation;
   public final float strokeWidthScale;

   /**
    * Bits 8, 16, 32, 64, 128 and 256 of mask reset translateX, translateY, scaleX, scaleY,
    * rotation and strokeWidthScale to 0, 0, 1, 1, 0 and 1. Other bits do nothing, and handle and
    * the origin are always taken as given. For example, mask 136 (8 + 128) zeroes translateX and
    * rotation but keeps the given scales.
    */
   public SelectionTransform(SelectionHandle handle, float originX, float originY, float translateX, float translateY, float scaleX, float scaleY, float rotation, float strokeWidthScale, int mask) {
      // A non-null handle is required because equals and hashCode use it directly.
      Intrinsics.checkNotNullParameter(handle, "handle");
      // each set bit of mask replaces the matching argument by its default
      translateX = (mask & 8) == 0 ? translateX : 0.0F;
      translateY = (mask & 16) == 0 ? translateY : 0.0F;
      scaleX = (mask & 32) == 0 ? scaleX : 1.0F;
      scaleY = (mask & 64) == 0 ? scaleY : 1.0F;
      rotation = (mask & 128) == 0 ? rotation : 0.0F;
      strokeWidthScale = (mask & 256) == 0 ? strokeWidthScale : 1.0F;
      this.handle = handle;
      this.originX = originX;
      this.originY = originY;
      this.translateX = translateX;
      this.translateY = translateY;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.rotation = rotation;
      this.strokeWidthScale = strokeWidthScale;
   }

   /**
    * Scales the offset from the origin, rotates it by rotation radians, moves it back to the
    * origin and adds the translation. Example: origin (0,0), scale 2, rotation π/2 and no
    * translation map (1,0) to offset (2,0) and then to about (0,2).
    */
   public final Pair transformPoint(float x, float y) {
      float translatedX = (x - this.originX) * this.scaleX;
      float translatedY = (y - this.originY) * this.scaleY;
      // Despite their names, scaledX and scaledY hold the cosine and sine of the rotation.
      float scaledX = (float)Math.cos(this.rotation);
      float scaledY = (float)Math.sin(this.rotation);
      // This is the standard rotation x' = x·cos − y·sin, y' = y·cos + x·sin. It is
      // counter-clockwise with y pointing up and clockwise in screen coordinates, where y grows
      // downward.
      float transformedX = this.originX + (translatedX * scaledX - translatedY * scaledY) + this.translateX;
      float transformedY = this.originY + (translatedY * scaledX + translatedX * scaledY) + this.translateY;
      return new Pair(transformedX, transformedY);
   }

   /**
    * Rotation can push any corner outward, so all four corners are transformed and their extremes
    * are taken. The box can be larger than the rotated shape: a 2x2 square rotated 45° about its
    * centre gives a box about 2.83 wide.
    */
   public final RectF transformBounds(RectF rect) {
      Intrinsics.checkNotNullParameter(rect, "rect");
      // The extremes start at plus and minus Float.MAX_VALUE so the first corner replaces them;
      // -3.4028235E38F equals -Float.MAX_VALUE.
      float minX = Float.MAX_VALUE;
      float minY = Float.MAX_VALUE;
      float maxX = -3.4028235E38F;
      float maxY = -3.4028235E38F;
      // Lists the corners as top-left, top-right, bottom-right, bottom-left; the order does not
      // change the min/max result.
      Iterable points = CollectionsKt.listOf(new Pair[]{this.transformPoint(rect.left, rect.top), this.transformPoint(rect.right, rect.top), this.transformPoint(rect.right, rect.bottom), this.transformPoint(rect.left, rect.bottom)});
      Iterator iterator = points.iterator();

      while(iterator.hasNext()) {
         Pair point = (Pair)iterator.next();
         float pointX = ((Number)point.component1()).floatValue();
         float pointY = ((Number)point.component2()).floatValue();
         minX = Math.min(minX, pointX);
         minY = Math.min(minY, pointY);
         maxX = Math.max(maxX, pointX);
         maxY = Math.max(maxY, pointY);
      }

      // If any transformed coordinate is NaN, Math.min and Math.max pass NaN into the result.
      return new RectF(minX, minY, maxX, maxY);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectionTransform)) {
         return false;
      } else {
         SelectionTransform that = (SelectionTransform)other;
         // Compares handle by reference, then each float with Float.compare, so a NaN field still
         // equals itself and stays consistent with hashCode.
         if (this.handle != that.handle) {
            return false;
         } else if (Float.compare(this.originX, that.originX) != 0) {
            return false;
         } else if (Float.compare(this.originY, that.originY) != 0) {
            return false;
         } else if (Float.compare(this.translateX, that.translateX) != 0) {
            return false;
         } else if (Float.compare(this.translateY, that.translateY) != 0) {
            return false;
         } else if (Float.compare(this.scaleX, that.scaleX) != 0) {
            return false;
         } else if (Float.compare(this.scaleY, that.scaleY) != 0) {
            return false;
         } else if (Float.compare(this.rotation, that.rotation) != 0) {
            return false;
         } else {
            return Float.compare(this.strokeWidthScale, that.strokeWidthScale) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the handle and then the seven middle floats through FloatMath.addFloatHash in field
      // order. strokeWidthScale's hash is added last without a further multiply.
      int result = this.handle.hashCode() * 31;
      result = FloatMath.addFloatHash(this.originX, result, 31);
      result = FloatMath.addFloatHash(this.originY, result, 31);
      result = FloatMath.addFloatHash(this.translateX, result, 31);
      result = FloatMath.addFloatHash(this.translateY, result, 31);
      result = FloatMath.addFloatHash(this.scaleX, result, 31);
      result = FloatMath.addFloatHash(this.scaleY, result, 31);
      result = FloatMath.addFloatHash(this.rotation, result, 31);
      return Float.hashCode(this.strokeWidthScale) + result;
   }

   @Override
   public final String toString() {
      return "SelectionTransform(handle=" + this.handle + ", originX=" + this.originX + ", originY=" + this.originY + ", translateX=" + this.translateX + ", translateY=" + this.translateY + ", scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", rotation=" + this.rotation + ", strokeWidthScale=" + this.strokeWidthScale + ")";
   }
}
