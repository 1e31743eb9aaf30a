// Stand-in for AndroidX webkit's framework-level features (ApiFeature.M, .N, ...): provided by the
// platform WebView API from an API level on.
package webfeatures;

import android.os.Build;

public final class FrameworkFeature extends WebFeature {
    public final int minSdk;

    public FrameworkFeature(String name, int minSdk) {
        super(name);
        this.minSdk = minSdk;
    }

    @Override
    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= minSdk;
    }

    // These features are reached through the platform API only; no WebView glue is bundled here
    // to offer them on older levels.
    @Override
    public boolean isSupportedByWebView() {
        // Always false here, unlike AndroidX, which checks the installed WebView's feature list.
        return false;
    }
}
