// Stand-in for AndroidX webkit's WebViewFeatureInternal: the catalog of known features. Loading it
// registers every feature in WebFeature.registeredFeatures.
package webfeatures;

/**
 * Lists only five features; the AndroidX catalog holds many more.
 */
public final class WebFeatureCatalog {
    private WebFeatureCatalog() {
    }

    // WebView.postVisualStateCallback
    public static final FrameworkFeature FIRST_FEATURE = new FrameworkFeature("VISUAL_STATE_CALLBACK", 23);
    // WebSettings.setOffscreenPreRaster
    public static final FrameworkFeature OFF_SCREEN_PRERASTER = new FrameworkFeature("OFF_SCREEN_PRERASTER", 23);
    // WebSettings.setDisabledActionModeMenuItems
    public static final FrameworkFeature DISABLED_ACTION_MODE_MENU_ITEMS = new FrameworkFeature("DISABLED_ACTION_MODE_MENU_ITEMS", 24);
    // WebSettings.setSafeBrowsingEnabled
    public static final FrameworkFeature SAFE_BROWSING_ENABLE = new FrameworkFeature("SAFE_BROWSING_ENABLE", 26);
    // WebSettings.setForceDark
    public static final FrameworkFeature FORCE_DARK = new FrameworkFeature("FORCE_DARK", 29);
}
