// Stand-in for the camera_android_camerax pigeon proxy API of ResolutionStrategy. The plugin
// implements the calls; ResolutionStrategyHandler routes messages to them.
package pigeon;

public abstract class ResolutionStrategyApi {
    public final ProxyApiRegistrar registrar;

    protected ResolutionStrategyApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract Object pigeon_defaultConstructor(Object boundSize, Object fallbackRule);

    public abstract Object highestAvailableStrategy();

    public abstract Object getBoundSize(Object strategy);

    public abstract Object getFallbackRule(Object strategy);
}
