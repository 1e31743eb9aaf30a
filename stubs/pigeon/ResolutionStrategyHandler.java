// Stand-in for the pigeon message handlers of ResolutionStrategy's channels; kind 0 to 3:
// pigeon_defaultConstructor ([identifier, boundSize, fallbackRule]), highestAvailableStrategy
// ([identifier]), getBoundSize and getFallbackRule ([strategy identifier]).
package pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class ResolutionStrategyHandler implements BasicMessageChannel.MessageHandler {
    public final ResolutionStrategyApi api;
    public final int kind;

    public ResolutionStrategyHandler(ResolutionStrategyApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List args = (List) message;
        PigeonUtils.answer(reply, () -> {
            InstanceManager instances = api.registrar.instanceManager;
            long identifier = PigeonUtils.id(args.get(0));
            switch (kind) {
                case 0:
                    instances.addDartCreatedInstance(api.pigeon_defaultConstructor(args.get(1), args.get(2)), identifier);
                    return null;
                case 1:
                    instances.addDartCreatedInstance(api.highestAvailableStrategy(), identifier);
                    return null;
                case 2:
                    return api.getBoundSize(instances.getInstance(identifier));
                default:
                    return api.getFallbackRule(instances.getInstance(identifier));
            }
        });
    }
}
