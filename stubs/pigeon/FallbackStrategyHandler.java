// Stand-in for the pigeon message handlers of FallbackStrategy's channels; kind 0 to 3:
// higherQualityOrLowerThan, higherQualityThan, lowerQualityOrHigherThan, lowerQualityThan. Each
// message is [identifier, quality]; the new instance is kept under the identifier.
package pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class FallbackStrategyHandler implements BasicMessageChannel.MessageHandler {
    public final ProxyApi api;
    public final int kind;

    public FallbackStrategyHandler(ProxyApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List args = (List) message;
        PigeonUtils.answer(reply, () -> {
            Object quality = args.get(1);
            Object instance;
            switch (kind) {
                case 0:
                    instance = api.higherQualityOrLowerThan(quality);
                    break;
                case 1:
                    instance = api.higherQualityThan(quality);
                    break;
                case 2:
                    instance = api.lowerQualityOrHigherThan(quality);
                    break;
                default:
                    instance = api.lowerQualityThan(quality);
                    break;
            }
            api.registrar.instanceManager.addDartCreatedInstance(instance, PigeonUtils.id(args.get(0)));
            return null;
        });
    }
}
