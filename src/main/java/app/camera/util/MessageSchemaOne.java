package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;
import S2.d_2;
import numeric.FloatMath;

public final class MessageSchemaOne implements d_2 {
   public static final MessageSchemaOne INSTANCE = new MessageSchemaOne();

   @Override
   public final void encode(Object value, Object context) {
      // Every value is rejected, so this encoder never writes output.
      throw FloatMath.failure(value);
   }

   static {
      // Runs once at class load, after INSTANCE has been created.
      f_2.u(f_2.m(RecognizedText.class, f_2.e(f_2.m(RecognizedText.class, new FieldSpec(1)), 2)));
   }
}
