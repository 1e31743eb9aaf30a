/*
 * Immutable value for one recognized text line, holding its text, its confidence score and its
 * bounding Rect, with equality based on those three values.
 */
package ocr;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import util.FloatMath;

public final class OcrLine {
   public final String text;
   public final float score;
   public final Rect box;

   public OcrLine(String text, float score, Rect box) {
      this.text = text;
      this.score = score;
      this.box = box;
   }


   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof OcrLine)) {
         return false;
      } else {
         OcrLine line = (OcrLine)other;
         if(!Intrinsics.areEqual(this.text, line.text)) {
            return false;
         } else if(Float.compare(this.score, line.score) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.box, line.box)) {
            return false;
         } else {
            return true;
         }
      }
   }


   @Override
   public final int hashCode() {
      // Mixes text, score and box, the same fields that equals compares; text and box must be
      // non-null here.
      return (FloatMath.addFloatHash(this.score, this.text.hashCode() * 31, 31)) + this.box.hashCode();
   }


   @Override
   public final String toString() {
      return "OcrLine(text=" + this.text + ", score=" + this.score + ", box=" + this.box + ")";
   }
}
