// Stand-in for AndroidX webkit's ApiFeature: a named WebView feature, provided by the framework,
// by the installed WebView, or by neither. Each feature registers itself when created.
package webfeatures;

import java.util.HashSet;
import java.util.Set;

/**
 * Lacks isSupported(), which in AndroidX combines both checks below.
 */
public abstract class WebFeature implements FeatureCondition {
    public static final Set registeredFeatures = new HashSet();
    public final String name;

    protected WebFeature(String name) {
        this.name = name;
        registeredFeatures.add(this);
    }

    public abstract boolean isSupportedByFramework();

    public abstract boolean isSupportedByWebView();
}
