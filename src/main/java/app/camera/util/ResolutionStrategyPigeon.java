package app.camera.util;

public abstract class ResolutionStrategyPigeon {

    /**
     * NaN is rejected. Infinities and out-of-range values saturate to Integer.MIN_VALUE or
     * MAX_VALUE, as Math.round(float) does.
     */
    public static int roundToInt(float f) {
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    /**
     * Registers all four ResolutionStrategy channels on one codec. A null api clears every
     * handler, which detaches the channels instead of leaving stale handlers behind.
     */
    public static void setUpResolutionStrategy(A4.g_2 binaryMessenger, pigeon.ResolutionStrategyApi api) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        pigeon.ProxyApiRegistrar registrar;
        A4.n_2 codec;
        // Use the registrar's codec when available, otherwise a default one.
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            // This codec is used both when api is null and when it has no registrar.
            codec = new pigeon.PigeonCodec(0);
        }
        // Each channel name is the key incoming messages are routed by, so each name must stay
        // exactly as written.
        A4.d_2 defaultConstructorChannel = new A4.d_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor", codec, null, 0);
        if (api != null) {
            // Handler selectors pair with channels in order: 0 constructor, 1 highest available, 2
            // bound size, 3 fallback rule.
            defaultConstructorChannel.O(new pigeon.ResolutionStrategyHandler(api, 0));
        } else {
            defaultConstructorChannel.O(null);
        }
        A4.d_2 highestAvailableChannel = new A4.d_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy", codec, null, 0);
        if (api != null) {
            highestAvailableChannel.O(new pigeon.ResolutionStrategyHandler(api, 1));
        } else {
            highestAvailableChannel.O(null);
        }
        A4.d_2 boundSizeChannel = new A4.d_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize", codec, null, 0);
        if (api != null) {
            boundSizeChannel.O(new pigeon.ResolutionStrategyHandler(api, 2));
        } else {
            boundSizeChannel.O(null);
        }
        A4.d_2 fallbackRuleChannel = new A4.d_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule", codec, null, 0);
        if (api != null) {
            fallbackRuleChannel.O(new pigeon.ResolutionStrategyHandler(api, 3));
        } else {
            fallbackRuleChannel.O(null);
        }
    }
}
