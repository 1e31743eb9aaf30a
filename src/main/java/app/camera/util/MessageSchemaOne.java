/*
 * A singleton encoder whose encode always throws the exception returned by Encoders.noEncoderFor.
 * Loading the class builds read-only field descriptors for tags 1 and 2 and keeps no reference to
 * them.
 */
package app.camera.util;

import S2.d_2;

public final class MessageSchemaOne implements d_2 {
   public static final MessageSchemaOne INSTANCE = new MessageSchemaOne();

   @Override
   public final void encode(Object value, Object context) {
      throw Encoders.noEncoderFor(value);
   }

   static {
      FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, new FieldSpec(1)), 2)));
   }
}
