/*
 * Wires the ResolutionStrategy host API to four Flutter message channels, or detaches it.
 * setUpResolutionStrategy picks one codec for all channels and attaches to each a
 * ResolutionStrategyHandler with its own index, 0 to 3, so incoming messages reach the api; a null
 * api clears all four handlers.
 */
package app.camera.util;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class ResolutionStrategyPigeon {

    public static int roundToInt(float f) {
        // Math.round would turn NaN into 0 silently, so it is rejected; other values round half
        // up, 2.5 to 3 and -2.5 to -2, and out-of-range values clamp to the int limits.
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    public static void setUpResolutionStrategy(BinaryMessenger binaryMessenger, pigeon.ResolutionStrategyApi api) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        pigeon.ProxyApiRegistrar registrar;
        MessageCodec codec;
        // Use the registrar's codec when available, otherwise a default one.
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            // Without an api or registrar a fresh PigeonCodec is used, so the channels can still
            // be built and their handlers cleared.
            codec = new pigeon.PigeonCodec(0);
        }
        BasicMessageChannel defaultConstructorChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor", codec, null, 0);
        if (api != null) {
            // Each channel gets a handler built with a different index, in the same order the
            // channels are set up.
            defaultConstructorChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 0));
        } else {
            defaultConstructorChannel.setMessageHandler(null);
        }
        BasicMessageChannel highestAvailableChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy", codec, null, 0);
        if (api != null) {
            highestAvailableChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 1));
        } else {
            highestAvailableChannel.setMessageHandler(null);
        }
        BasicMessageChannel boundSizeChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize", codec, null, 0);
        if (api != null) {
            boundSizeChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 2));
        } else {
            boundSizeChannel.setMessageHandler(null);
        }
        BasicMessageChannel fallbackRuleChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule", codec, null, 0);
        if (api != null) {
            fallbackRuleChannel.setMessageHandler(new pigeon.ResolutionStrategyHandler(api, 3));
        } else {
            fallbackRuleChannel.setMessageHandler(null);
        }
    }
}
