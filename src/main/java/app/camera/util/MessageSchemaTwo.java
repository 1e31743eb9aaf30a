package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;
import S2.d_2;
import numeric.FloatMath;

public final class MessageSchemaTwo implements d_2 {
   public static final MessageSchemaTwo INSTANCE = new MessageSchemaTwo();

   @Override
   public final void encode(Object value, Object context) {
      throw FloatMath.failure(value);
   }

   static {
      // Runs once at class load, after INSTANCE exists; the nesting passes 2 then 3 outward.
      f_2.u(f_2.m(RecognizedText.class, f_2.e(f_2.m(RecognizedText.class, f_2.e(f_2.m(RecognizedText.class, new FieldSpec(1)), 2)), 3)));
   }
}
