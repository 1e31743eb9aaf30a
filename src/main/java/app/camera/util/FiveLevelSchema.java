package app.camera.util;

/**
 * Singleton encoder. Class init builds a five-level Protobuf chain: FieldSpec(1) is
 * innermost and indices 2 to 5 go outward.
 */
public final class FiveLevelSchema implements S2.d_2 {
    public static final FiveLevelSchema INSTANCE;

    static {
        INSTANCE = new FiveLevelSchema();
        // Nested field descriptors, innermost first.
        FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                new FieldSpec(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value, so encode never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
