/*
 * Abstract typeface factory: subclasses create fonts from a family or font info and supply text
 * transform and filter hooks. The base loads a font from a stream or raw resource by copying it
 * into a temp cache file with TypefaceFileUtil, building the Typeface from that path and then
 * deleting the file. It also picks the font closest to a requested weight and italic flag.
 */
package app.camera.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.method.TransformationMethod;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCompatBase {
   public TypefaceCompatBase() {
      new ConcurrentHashMap<>();
   }

   public TypefaceCompatBase(int unused) {
   }

   public abstract Typeface createFromFamily(Context context, m0.e_2 fontFamily, Resources resources, int style);

   public abstract Typeface createFromFontInfo(Context context, r0.g_2[] fonts, int style);

   /**
    * Returns null if no temp file can be made, if the copy fails (typeface stays null) or if
    * createFromFile throws a RuntimeException. Once the file exists, finally deletes it on every
    * path, returns included.
    */
   public Typeface createFromInputStream(Context context, InputStream rawFontStream) {
      Typeface typeface = null;
      File tmpFont = TypefaceFileUtil.createTempFile(context);
      if (tmpFont == null) {
         return null;
      }
      else {
         try {
            if (TypefaceFileUtil.writeStreamToFile(tmpFont, rawFontStream)) {
               typeface = Typeface.createFromFile(tmpFont.getPath());
            }
         } catch (RuntimeException e) {
            return null;
         } finally {
            tmpFont.delete();
         }

         return typeface;
      }
   }

   /**
    * Follows the same temp-file flow as createFromInputStream, but the bytes come from raw
    * resource id.
    */
   public Typeface createFromResources(Context context, Resources resources, int id, String path, int style) {
      Typeface typeface = null;
      File tmpFont = TypefaceFileUtil.createTempFile(context);
      if (tmpFont == null) {
         return null;
      }
      else {
         try {
            if (TypefaceFileUtil.copyResourceToFile(tmpFont, resources, id)) {
               typeface = Typeface.createFromFile(tmpFont.getPath());
            }
         } catch (RuntimeException e) {
            return null;
         } finally {
            tmpFont.delete();
         }

         return typeface;
      }
   }

   /**
    * The base throws IllegalStateException on every call, so only an overriding subclass can serve
    * it.
    */
   public Typeface createFromFontInfoWithFallback(Context context, List<r0.g_2> fonts, int style) {
      throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
   }

   public abstract void setTransformEnabled(boolean transformEnabled);

   public abstract void setFilterEnabled(boolean filterEnabled);

   public abstract boolean isTransformAllowed();

   public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

   public abstract InputFilter[] getFilters(InputFilter[] filters);

   public r0.g_2 findBestMatch(r0.g_2[] fonts, int style) {
      // created but not used
      new X2.e_2(24);
      // Bit 1 of style selects bold (weight 700, else 400), and bit 2 selects italic.
      int targetWeight = (style & 1) == 0 ? 400 : 700;
      boolean targetItalic = (style & 2) != 0;
      r0.g_2 bestFont = null;
      int bestScore = 2147483647;

      for (r0.g_2 font : fonts) {
         // Each unit of weight gap costs 2 and an italic mismatch costs 1, so weight dominates.
         // For style 3 (700, italic), a 600 italic font scores 200 and a 700 upright font scores
         // 1, so the upright one wins.
         int score = (Math.abs(font.c - targetWeight) * 2) + (font.d == targetItalic ? 0 : 1);
         // The strict comparison keeps the earlier font on a tie. An empty array returns null.
         if (bestFont == null || bestScore > score) {
            bestFont = font;
            bestScore = score;
         }
      }

      return bestFont;
   }
}
