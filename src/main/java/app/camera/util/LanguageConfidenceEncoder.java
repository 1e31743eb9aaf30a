/*
 * Writes a LanguageIdResult into an S2.e_2 context as two fields: confidence under field number 1
 * and languageCode under field number 2. The descriptors are built once, when the class loads.
 */
package app.camera.util;

import java.io.IOException;
import java.util.HashMap;

public final class LanguageConfidenceEncoder implements S2.d_2 {
   public static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();
   public static final S2.c_2 CONFIDENCE;
   public static final S2.c_2 LANGUAGE_CODE;

   @Override
   public void encode(Object obj, Object object) throws IOException {
      // Both casts are unchecked, so any other argument types throw ClassCastException. A null
      // confidence is handed to g unchanged.
      LanguageIdResult result = (LanguageIdResult)obj;
      S2.e_2 context = (S2.e_2)object;
      Float confidence = result.confidence;
      context.g(CONFIDENCE, confidence);
      context.g(LANGUAGE_CODE, result.languageCode);
   }

   static {
      HashMap map = FieldDescriptors.properties(Protobuf.class, new FieldSpec(1));
      CONFIDENCE = new S2.c_2("confidence", FieldDescriptors.readOnly(map));
      HashMap map1 = FieldDescriptors.properties(Protobuf.class, new FieldSpec(2));
      LANGUAGE_CODE = new S2.c_2("languageCode", FieldDescriptors.readOnly(map1));
   }
}
