package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.ValueEncoder;
import support.FloatMath;

public final class MessageSchemaOne implements ValueEncoder {
   public static final MessageSchemaOne INSTANCE = new MessageSchemaOne();

   @Override
   public final void encode(Object value, Object context) {
      // Every value is rejected, so this encoder never writes output.
      throw FloatMath.unsupportedValue(value);
   }

   static {
      // Runs once at class load, after INSTANCE has been created.
      f_2.u(f_2.m(RecognizedText.class, f_2.e(f_2.m(RecognizedText.class, new ProtoTag(1)), 2)));
   }
}
