package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;
import S2.d_2;

public final class MessageSchemaTwo implements d_2 {
   public static final MessageSchemaTwo INSTANCE = new MessageSchemaTwo();

   @Override
   public final void encode(Object value, Object context) {
      throw Encoders.noEncoderFor(value);
   }

   static {
      // Runs once at class load, after INSTANCE exists; the nesting passes 2 then 3 outward.
      f_2.u(f_2.m(Protobuf.class, f_2.e(f_2.m(Protobuf.class, f_2.e(f_2.m(Protobuf.class, new FieldSpec(1)), 2)), 3)));
   }
}
