// Stand-in for the camera_android_camerax plugin's PigeonInternalInstanceManager API: Dart asks to
// drop one instance (removeStrongReference) or all of them (clear).
package F4;

import pigeon.InstanceManager;

public final class r_2 {
    public final InstanceManager instanceManager;

    public r_2(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
