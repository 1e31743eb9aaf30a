// Stand-in for CameraX's resolved feature group: the features chosen together, equal when the sets
// match.
package featuregroup;

import featurespec.Feature;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ResolvedFeatureGroup {
    public final Set<Feature> features;

    public ResolvedFeatureGroup(Set<Feature> features) {
        this.features = Collections.unmodifiableSet(new LinkedHashSet<>(features));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResolvedFeatureGroup && features.equals(((ResolvedFeatureGroup) other).features);
    }

    @Override
    public int hashCode() {
        return features.hashCode();
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
