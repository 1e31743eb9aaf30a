/*
 * Value type reporting, as a FeatureResult, the one use case that could not be supported.
 * Equality, hash and string form all derive from that single use case, so equal use cases give
 * equal results.
 */
package camera.feature;

import kotlin.jvm.internal.Intrinsics;

import usecase.UseCase;

public final class UnsupportedUseCase implements FeatureResult {
    public final UseCase unsupportedUseCase;

    public UnsupportedUseCase(UseCase unsupportedUseCase) {
        this.unsupportedUseCase = unsupportedUseCase;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type test also covers null, giving false.
        if (!(obj instanceof UnsupportedUseCase)) {
            return false;
        }
        UnsupportedUseCase unsupportedUseCase = (UnsupportedUseCase) obj;
        if (Intrinsics.areEqual(this.unsupportedUseCase, unsupportedUseCase.unsupportedUseCase)) {
            return true;
        }
        return false;
    }

    /**
     * Dereferences the use case directly, so it must be non-null here.
     */
    public final int hashCode() {
        return this.unsupportedUseCase.hashCode();
    }

    public final String toString() {
        return "UnsupportedUseCase(unsupportedUseCase=" + this.unsupportedUseCase + ')';
    }
}
