package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.ValueEncoder;
import support.FloatMath;

public final class MessageSchemaTwo implements ValueEncoder {
   public static final MessageSchemaTwo INSTANCE = new MessageSchemaTwo();

   @Override
   public final void encode(Object value, Object context) {
      throw FloatMath.unsupportedValue(value);
   }

   static {
      // Runs once at class load, after INSTANCE exists; the nesting passes 2 then 3 outward.
      f_2.u(f_2.m(RecognizedText.class, f_2.e(f_2.m(RecognizedText.class, f_2.e(f_2.m(RecognizedText.class, new ProtoTag(1)), 2)), 3)));
   }
}
