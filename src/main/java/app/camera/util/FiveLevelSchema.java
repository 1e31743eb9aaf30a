package app.camera.util;

import androidx.datastore.preferences.protobuf.SchemaChain;

/**
 * Singleton encoder. Class init builds a five-level RecognizedText chain: FieldSpec(1) is
 * innermost and indices 2 to 5 go outward.
 */
public final class FiveLevelSchema implements encoding.ValueEncoder {
    public static final FiveLevelSchema INSTANCE;

    static {
        FiveLevelSchema fiveLevelSchema;
        fiveLevelSchema = new FiveLevelSchema();
        INSTANCE = fiveLevelSchema;
        // Nested field descriptors, innermost first.
        SchemaChain.complete(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                new FieldSpec(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value, so encode never returns normally.
        throw numeric.FloatMath.failure(value);
    }
}
