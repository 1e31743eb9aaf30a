package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;

/**
 * Singleton encoder. Class init builds a three-level Protobuf chain: FieldSpec(1) is
 * innermost, then indices 2 and 3.
 */
public final class TwoLevelSchemaSecond implements S2.d_2 {
    public static final TwoLevelSchemaSecond INSTANCE;

    static {
        TwoLevelSchemaSecond twoLevelSchemaSecond;
        twoLevelSchemaSecond = new TwoLevelSchemaSecond();
        INSTANCE = twoLevelSchemaSecond;
        // Nested field descriptors, innermost first.
        f_2.u(f_2.m(Protobuf.class,
                f_2.e(f_2.m(Protobuf.class,
                f_2.e(f_2.m(Protobuf.class,
                new FieldSpec(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value and never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
