// Stand-in for the pigeon message handlers of DeviceOrientationManager's channels; kind 0 to 4:
// pigeon_defaultConstructor ([identifier]), startListeningForDeviceOrientationChange,
// stopListeningForDeviceOrientationChange, getDefaultDisplayRotation, getUiOrientation (each
// [manager identifier]).
package pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class DeviceOrientationHandler implements BasicMessageChannel.MessageHandler {
    public final ProxyApi api;
    public final int kind;

    public DeviceOrientationHandler(ProxyApi api, int kind) {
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
                    instances.addDartCreatedInstance(api.pigeon_defaultConstructor(), identifier);
                    return null;
                case 1:
                    api.startListeningForDeviceOrientationChange(instances.getInstance(identifier));
                    return null;
                case 2:
                    api.stopListeningForDeviceOrientationChange(instances.getInstance(identifier));
                    return null;
                case 3:
                    return api.getDefaultDisplayRotation(instances.getInstance(identifier));
                default:
                    return api.getUiOrientation(instances.getInstance(identifier));
            }
        });
    }
}
