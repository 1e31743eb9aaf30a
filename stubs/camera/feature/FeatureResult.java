// Stand-in for CameraX's feature-group support result: supported, a use case missing, or an
// unsupported use case.
package camera.feature;

public interface FeatureResult {
}
