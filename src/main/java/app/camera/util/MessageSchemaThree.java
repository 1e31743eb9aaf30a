/*
 * A singleton encoder whose encode always throws the exception returned by Encoders.noEncoderFor.
 */
package app.camera.util;

import S2.d_2;

public final class MessageSchemaThree implements d_2 {
   public static final MessageSchemaThree INSTANCE = new MessageSchemaThree();

   @Override
   public final void encode(Object value, Object context) {
      throw Encoders.noEncoderFor(value);
   }

   static {
      // Class loading chains six field specs, tagged 1 through 6 and each wrapped with Protobuf
      // properties, then marks the result read-only without storing it.
      FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class, new FieldSpec(1)), 2)), 3)), 4)), 5)), 6)));
   }
}
