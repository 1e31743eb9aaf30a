// Stand-in for the camera_android_camerax pigeon proxy API of AspectRatioStrategy (a = its
// registrar). The plugin implements the calls; F4.J_2 routes messages to them.
package F4;

import pigeon.ProxyApiRegistrar;

/**
 * This class has none of the generated class's pigeon_newInstance, which sends instances made on
 * the native side to Dart.
 */
public abstract class f_2 {
    public final ProxyApiRegistrar a;

    protected f_2(ProxyApiRegistrar registrar) {
        this.a = registrar;
    }

    public abstract Object pigeon_defaultConstructor(Object preferredAspectRatio, Object fallbackRule);

    public abstract Object ratio_16_9FallbackAutoStrategy();

    public abstract Object ratio_4_3FallbackAutoStrategy();

    public abstract Object getFallbackRule(Object strategy);

    public abstract Object getPreferredAspectRatio(Object strategy);
}
