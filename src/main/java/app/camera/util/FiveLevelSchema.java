package app.camera.util;

import androidx.datastore.preferences.protobuf.f_2;

/**
 * Singleton encoder. Class init builds a five-level Protobuf chain: FieldSpec(1) is
 * innermost and indices 2 to 5 go outward.
 */
public final class FiveLevelSchema implements S2.d_2 {
    public static final FiveLevelSchema INSTANCE;

    static {
        FiveLevelSchema fiveLevelSchema;
        fiveLevelSchema = new FiveLevelSchema();
        INSTANCE = fiveLevelSchema;
        // Nested field descriptors, innermost first.
        f_2.u(f_2.m(Protobuf.class,
                f_2.e(f_2.m(Protobuf.class,
                f_2.e(f_2.m(Protobuf.class,
                f_2.e(f_2.m(Protobuf.class,
                f_2.e(f_2.m(Protobuf.class,
                new FieldSpec(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Always throws the exception built from value, so encode never returns normally.
        throw Encoders.noEncoderFor(value);
    }
}
