package app.camera.util;

import androidx.datastore.preferences.protobuf.SchemaChain;

/**
 * Singleton encoder. Class init builds one RecognizedText level around FieldSpec(1).
 */
public final class OneLevelSchema implements encoding.ValueEncoder {
    public static final OneLevelSchema INSTANCE;

    static {
        OneLevelSchema oneLevelSchema;
        oneLevelSchema = new OneLevelSchema();
        INSTANCE = oneLevelSchema;
        SchemaChain.complete(SchemaChain.annotate(RecognizedText.class, new FieldSpec(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw numeric.FloatMath.failure(value);
    }
}
