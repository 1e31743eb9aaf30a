/*
 * Checks the value semantics of three feature-query result types. SupportedFeature equals another
 * when its feature group holds the same set in any order. UseCaseMissing compares the use-case
 * name and the feature, and rejects a null feature. UnsupportedUseCase compares its UseCase by
 * identity.
 */
package camera.feature;

import static org.junit.Assert.*;

import featuregroup.ResolvedFeatureGroup;
import featurespec.Feature;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import usecase.UseCase;

@RunWith(RobolectricTestRunner.class)
public class CameraXFeatureResultTest {

    @Test
    public void resultsCompareByTheirValues() {
        Feature hdr = new Feature("dynamicRange", "HDR10"), fps = new Feature("fps", 60);
        SupportedFeature supported = new SupportedFeature(new ResolvedFeatureGroup(Set.of(hdr, fps)));
        assertEquals(supported, new SupportedFeature(new ResolvedFeatureGroup(Set.of(fps, hdr))));
        assertNotEquals(supported, new SupportedFeature(new ResolvedFeatureGroup(Set.of(hdr))));

        UseCaseMissing missing = new UseCaseMissing("VideoCapture", hdr);
        assertEquals(missing, new UseCaseMissing("VideoCapture", new Feature("dynamicRange", "HDR10")));
        assertNotEquals(missing, new UseCaseMissing("Preview", hdr));
        assertNotEquals(missing, new UseCaseMissing("VideoCapture", fps));
        // The hash combines the fields as name.hashCode() * 31 + feature.hashCode(), so both
        // fields count and their order matters.
        assertEquals("VideoCapture".hashCode() * 31 + hdr.hashCode(), missing.hashCode());
        assertThrows(NullPointerException.class, () -> new UseCaseMissing("Preview", null));

        UseCase preview = new UseCase("Preview");
        assertEquals(new UnsupportedUseCase(preview), new UnsupportedUseCase(preview));
        // Two UseCase objects both named Preview are unequal, so the wrapper's equality follows
        // UseCase identity, not its name.
        assertNotEquals(new UnsupportedUseCase(preview), new UnsupportedUseCase(new UseCase("Preview")));
        assertEquals("UnsupportedUseCase(unsupportedUseCase=Preview)", new UnsupportedUseCase(preview).toString());
    }
}
