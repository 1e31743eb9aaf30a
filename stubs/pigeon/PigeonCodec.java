// Stand-in for the camera_android_camerax plugin's pigeon codec. Messages travel in process as Java
// objects through the stand-in messenger (BinaryMessenger); proxy-API instances travel as their
// identifiers, which the handlers look up in the instance manager.
package pigeon;

import io.flutter.plugin.common.MessageCodec;

public final class PigeonCodec implements MessageCodec {
    public final int kind;

    public PigeonCodec(int kind) {
        this.kind = kind;
    }
}
