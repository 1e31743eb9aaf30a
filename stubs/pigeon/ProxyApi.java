// Stand-in for two camera_android_camerax pigeon proxy APIs the code names alike: FallbackStrategy
// (its four quality rules) and DeviceOrientationManager. The plugin implements the calls; the
// handlers route messages to them.
package pigeon;

public abstract class ProxyApi {
    public final ProxyApiRegistrar registrar;

    protected ProxyApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract Object higherQualityOrLowerThan(Object quality);

    public abstract Object higherQualityThan(Object quality);

    public abstract Object lowerQualityOrHigherThan(Object quality);

    public abstract Object lowerQualityThan(Object quality);

    public abstract Object pigeon_defaultConstructor();

    public abstract void startListeningForDeviceOrientationChange(Object manager);

    public abstract void stopListeningForDeviceOrientationChange(Object manager);

    public abstract long getDefaultDisplayRotation(Object manager);

    public abstract String getUiOrientation(Object manager);
}
