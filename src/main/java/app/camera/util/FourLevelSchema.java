package app.camera.util;

/**
 * Singleton encoder. Class init builds a four-level Protobuf chain: FieldSpec(1) is
 * innermost and indices 2 to 4 go outward.
 */
public final class FourLevelSchema implements S2.d_2 {
    public static final FourLevelSchema INSTANCE;

    static {
        INSTANCE = new FourLevelSchema();
        // Nested field descriptors, innermost first.
        FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                FieldDescriptors.nextTag(FieldDescriptors.properties(Protobuf.class,
                new FieldSpec(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
