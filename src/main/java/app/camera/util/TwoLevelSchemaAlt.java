package app.camera.util;

/**
 * Singleton encoder. Class init builds a three-level Protobuf chain: FieldSpec(1) is
 * innermost, then indices 2 and 3.
 */
public final class TwoLevelSchemaAlt implements S2.d_2 {
    public static final TwoLevelSchemaAlt INSTANCE;

    static {
        INSTANCE = new TwoLevelSchemaAlt();
        // Nested field descriptors, innermost first.
        FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                new FieldSpec(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
