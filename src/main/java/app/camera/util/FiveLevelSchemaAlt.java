package app.camera.util;

/**
 * Singleton encoder. Class init builds a six-level Protobuf chain: FieldSpec(1) is innermost
 * and indices 2 to 6 go outward.
 */
public final class FiveLevelSchemaAlt implements S2.d_2 {
    public static final FiveLevelSchemaAlt INSTANCE;

    static {
        INSTANCE = new FiveLevelSchemaAlt();
        // Nested field descriptors, innermost first.
        FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                new FieldSpec(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
