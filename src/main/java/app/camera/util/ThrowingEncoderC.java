package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;

public final class ThrowingEncoderC implements S2.d_2 {
   public static final ThrowingEncoderC INSTANCE = new ThrowingEncoderC();

   @Override
   public void encode(Object obj, Object object) {
      // Every call throws, so this encoder never writes obj.
      throw Encoders.noEncoderFor(obj);
   }

   static {
      // the built map is not kept
      Class clazz = Protobuf.class;
      // Runs once on class load, after INSTANCE is assigned. An exception here fails class
      // initialization.
      f_2.u(f_2.m(Protobuf.class,
            f_2.e(f_2.m(clazz,
            f_2.e(f_2.m(clazz,
            new FieldSpec(1)), 2)), 3)));
   }
}
