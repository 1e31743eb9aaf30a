// Stand-in for the camera_android_camerax plugin's pigeon proxy-API registrar: the codec every
// channel of the plugin shares and the instance manager.
package pigeon;

import io.flutter.plugin.common.MessageCodec;

public final class ProxyApiRegistrar {
    public final InstanceManager instanceManager = new InstanceManager();
    private final PigeonCodec codec = new PigeonCodec(1);

    public MessageCodec getCodec() {
        return codec;
    }
}
