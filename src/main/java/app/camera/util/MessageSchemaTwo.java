/*
 * A singleton encoder whose encode always throws the exception from Encoders.noEncoderFor. Loading
 * the class builds read-only field descriptors tagged 1 to 3 and keeps no reference to them.
 */
package app.camera.util;

import S2.d_2;

public final class MessageSchemaTwo implements d_2 {
   public static final MessageSchemaTwo INSTANCE = new MessageSchemaTwo();

   @Override
   public final void encode(Object value, Object context) {
      throw Encoders.noEncoderFor(value);
   }

   static {
      FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, new FieldSpec(1)), 2)), 3)));
   }
}
