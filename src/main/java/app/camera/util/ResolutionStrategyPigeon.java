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
    public static void setUpResolutionStrategy(messaging.Messenger binaryMessenger, pigeon.ResolutionStrategyApi api) {
        runtime.Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        pigeon.ApiRegistrar registrar;
        messaging.Codec codec;
        // Use the registrar's codec when available, otherwise a default one.
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            // This codec is used both when api is null and when it has no registrar.
            codec = new pigeon.PigeonCodec(0);
        }
        // Each channel name is the key incoming messages are routed by, so each name must stay
        // exactly as written.
        messaging.MessageChannel defaultConstructorChannel = new messaging.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor", codec, null, 0);
        if (api != null) {
            // Handler selectors pair with channels in order: 0 constructor, 1 highest available, 2
            // bound size, 3 fallback rule.
            defaultConstructorChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 0));
        } else {
            defaultConstructorChannel.setMessageHandler(null);
        }
        messaging.MessageChannel highestAvailableChannel = new messaging.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy", codec, null, 0);
        if (api != null) {
            highestAvailableChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 1));
        } else {
            highestAvailableChannel.setMessageHandler(null);
        }
        messaging.MessageChannel boundSizeChannel = new messaging.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize", codec, null, 0);
        if (api != null) {
            boundSizeChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 2));
        } else {
            boundSizeChannel.setMessageHandler(null);
        }
        messaging.MessageChannel fallbackRuleChannel = new messaging.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule", codec, null, 0);
        if (api != null) {
            fallbackRuleChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 3));
        } else {
            fallbackRuleChannel.setMessageHandler(null);
        }
    }
}
