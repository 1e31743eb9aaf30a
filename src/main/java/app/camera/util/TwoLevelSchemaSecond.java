package app.camera.util;

import androidx.datastore.preferences.protobuf.SchemaChain;

/**
 * Singleton encoder. Class init builds a three-level RecognizedText chain: FieldSpec(1) is
 * innermost, then indices 2 and 3.
 */
public final class TwoLevelSchemaSecond implements encoding.ValueEncoder {
    public static final TwoLevelSchemaSecond INSTANCE;

    static {
        TwoLevelSchemaSecond twoLevelSchemaSecond;
        twoLevelSchemaSecond = new TwoLevelSchemaSecond();
        INSTANCE = twoLevelSchemaSecond;
        // Nested field descriptors, innermost first.
        SchemaChain.complete(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                SchemaChain.withIndex(SchemaChain.annotate(RecognizedText.class,
                new FieldSpec(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw numeric.FloatMath.failure(value);
    }
}
