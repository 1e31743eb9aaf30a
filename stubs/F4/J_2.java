// Stand-in for the pigeon message handlers of AspectRatioStrategy's channels; kind 0 to 4:
// pigeon_defaultConstructor ([identifier, preferredAspectRatio, fallbackRule]),
// ratio_16_9FallbackAutoStrategy and ratio_4_3FallbackAutoStrategy ([identifier]), getFallbackRule
// and getPreferredAspectRatio ([strategy identifier]).
package F4;

import io.flutter.plugin.common.BasicMessageChannel;

import pigeon.InstanceManager;
import pigeon.PigeonUtils;

import java.util.List;

public final class J_2 implements BasicMessageChannel.MessageHandler {
    public final f_2 api;
    public final int kind;

    public J_2(f_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List args = (List) message;
        PigeonUtils.answer(reply, () -> {
            InstanceManager instances = api.a.instanceManager;
            long identifier = PigeonUtils.id(args.get(0));
            switch (kind) {
                case 0:
                    instances.addDartCreatedInstance(api.pigeon_defaultConstructor(args.get(1), args.get(2)), identifier);
                    return null;
                case 1:
                    instances.addDartCreatedInstance(api.ratio_16_9FallbackAutoStrategy(), identifier);
                    return null;
                case 2:
                    instances.addDartCreatedInstance(api.ratio_4_3FallbackAutoStrategy(), identifier);
                    return null;
                case 3:
                    // The instance is looked up by identifier here, while pigeon's generated
                    // handlers get it already decoded from the message by the codec.
                    return api.getFallbackRule(instances.getInstance(identifier));
                default:
                    return api.getPreferredAspectRatio(instances.getInstance(identifier));
            }
        });
    }
}
