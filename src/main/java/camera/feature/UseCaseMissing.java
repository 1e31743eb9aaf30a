/*
 * Value type, as a FeatureResult, pairing a text of required use cases with the feature that needs
 * them. Equality compares both fields. The hash combines them as 31 times the text's hash plus the
 * feature's hash.
 */
package camera.feature;

import featurespec.Feature;

import kotlin.jvm.internal.Intrinsics;

public final class UseCaseMissing implements FeatureResult {
    public final String requiredUseCases;
    public final Feature featureRequiring;

    public UseCaseMissing(String requiredUseCases, Feature featureRequiring) {
        // Only the feature is checked for null; the use-case text is stored as given.
        Intrinsics.checkNotNullParameter(featureRequiring, "featureRequiring");
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UseCaseMissing)) {
            return false;
        }
        UseCaseMissing useCaseMissing = (UseCaseMissing) obj;
        // A difference in either field makes the objects unequal; areEqual treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(this.requiredUseCases, useCaseMissing.requiredUseCases) || !Intrinsics.areEqual(this.featureRequiring, useCaseMissing.featureRequiring)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: a text hash of 2 and a feature hash of 5 give 2 * 31 + 5 = 67; the text must be
        // non-null for this call.
        return this.featureRequiring.hashCode() + (this.requiredUseCases.hashCode() * 31);
    }

    public final String toString() {
        return "UseCaseMissing(requiredUseCases=" + this.requiredUseCases + ", featureRequiring=" + this.featureRequiring + ')';
    }
}
