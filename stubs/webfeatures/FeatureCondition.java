// Stand-in for AndroidX webkit's ConditionallySupportedFeature: a WebView feature that this device
// may or may not provide.
package webfeatures;

/**
 * Declares no methods, unlike AndroidX's interface, which has isSupported().
 */
public interface FeatureCondition {
}
