package app.camera.util;

/**
 * Singleton encoder. Class init builds one Protobuf level around FieldSpec(1).
 */
public final class OneLevelSchemaAlt implements S2.d_2 {
    public static final OneLevelSchemaAlt INSTANCE;

    static {
        INSTANCE = new OneLevelSchemaAlt();
        FieldDescriptors.readOnly(FieldDescriptors.properties(Protobuf.class, new FieldSpec(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
