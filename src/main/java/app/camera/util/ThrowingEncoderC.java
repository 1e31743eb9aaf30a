package app.camera.util;

public final class ThrowingEncoderC implements S2.d_2 {
   public static final ThrowingEncoderC INSTANCE = new ThrowingEncoderC();

   @Override
   public void encode(Object obj, Object object) {
      // Every call throws, so this encoder never writes obj.
      throw Encoders.noEncoderFor(obj);
   }

   static {
      // the built map is not kept
      // Runs once on class load, after INSTANCE is assigned. An exception here fails class
      // initialization.
      FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class,
            FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
            FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
            new FieldSpec(1)), 2)), 3)));
   }
}
