// Stand-in for the pigeon message handlers of the instance manager's channels: kind 0
// removeStrongReference ([identifier]), kind 1 clear.
package F4;

import io.flutter.plugin.common.BasicMessageChannel;

import pigeon.PigeonUtils;

import java.util.List;

public final class s_2 implements BasicMessageChannel.MessageHandler {
    public final r_2 api;
    public final int kind;

    public s_2(r_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        PigeonUtils.answer(reply, () -> {
            if (kind == 0) {
                api.instanceManager.remove(PigeonUtils.id(((List) message).get(0)));
            } else {
                api.instanceManager.clear();
            }
            return null;
        });
    }
}
