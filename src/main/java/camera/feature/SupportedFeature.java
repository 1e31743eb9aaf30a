/*
 * Value type wrapping one resolved feature group as a FeatureResult outcome. Equality, hashing and
 * the string form all come from that single group, so two instances holding equal groups are
 * interchangeable.
 */
package camera.feature;

import featuregroup.ResolvedFeatureGroup;

import kotlin.jvm.internal.Intrinsics;

public final class SupportedFeature implements FeatureResult {
    public final ResolvedFeatureGroup resolvedFeatureGroup;

    public SupportedFeature(ResolvedFeatureGroup resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof SupportedFeature)) {
            return false;
        }
        SupportedFeature supportedFeature = (SupportedFeature) obj;
        if (Intrinsics.areEqual(this.resolvedFeatureGroup, supportedFeature.resolvedFeatureGroup)) {
            return true;
        }
        return false;
    }

    /**
     * Delegates straight to the group's hash, so equal instances hash alike; this requires a
     * non-null group.
     */
    public final int hashCode() {
        return this.resolvedFeatureGroup.hashCode();
    }

    public final String toString() {
        return "Supported(resolvedFeatureGroup=" + this.resolvedFeatureGroup + ')';
    }
}
