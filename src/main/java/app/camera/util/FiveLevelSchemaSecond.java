package app.camera.util;

import androidx.datastore.preferences.protobuf.SchemaChain;

/**
 * Singleton encoder. Class init builds a six-level RecognizedText chain: FieldSpec(1) is innermost
 * and indices 2 to 6 go outward.
 */
public final class FiveLevelSchemaSecond implements encoding.ValueEncoder {
    public static final FiveLevelSchemaSecond INSTANCE;

    static {
        FiveLevelSchemaSecond fiveLevelSchemaSecond;
        fiveLevelSchemaSecond = new FiveLevelSchemaSecond();
        INSTANCE = fiveLevelSchemaSecond;
        // Nested field descriptors, innermost first.
        SchemaChain.complete(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                new FieldSpec(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw numeric.FloatMath.failure(value);
    }
}
