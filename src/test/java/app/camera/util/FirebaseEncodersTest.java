/*
 * Checks several encoders and a small serialization helper. The language-confidence encoder must
 * write both fields by name in declared order and carry protobuf tags 1 and 2. A list of schema
 * encoders must refuse every value without writing anything. Version components must be collected
 * into a set from a component container. ParcelWriter must frame each field with a header and a
 * length.
 */
package app.camera.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import app.dispatch.DispatchHandler;
import components.ComponentContainer;
import components.ComponentDependency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseEncodersTest {
    @Test
    public void languageConfidenceEncoderWritesBothFields() throws Exception {
        S2.e_2 context = new S2.e_2();
        LanguageConfidenceEncoder.INSTANCE.encode(new LanguageIdResult(0.75f, "de"), context);
        // Confidence comes out as the number 0.75 and the language code as a quoted string, in
        // declared field order.
        assertEquals("{\"confidence\":0.75,\"languageCode\":\"de\"}", context.a.toString());
        S2.e_2 noConfidence = new S2.e_2();
        LanguageConfidenceEncoder.INSTANCE.encode(new LanguageIdResult(null, "fr"), noConfidence);
        // A null confidence is written as JSON null, not left out.
        assertEquals("{\"confidence\":null,\"languageCode\":\"fr\"}", noConfidence.a.toString());
        // The Protobuf entry on each field descriptor carries the field's tag.
        assertEquals(1, ((FieldSpec) LanguageConfidenceEncoder.CONFIDENCE.b.get(Protobuf.class)).tag);
        assertEquals(2, ((FieldSpec) LanguageConfidenceEncoder.LANGUAGE_CODE.b.get(Protobuf.class)).tag);
    }

    @Test
    public void unsupportedEncodersLoadAndRejectEveryValue() {
        S2.d_2[] encoders = {OneLevelSchema.INSTANCE, OneLevelSchemaAlt.INSTANCE, TwoLevelSchema.INSTANCE,
                TwoLevelSchemaAlt.INSTANCE, TwoLevelSchemaSecond.INSTANCE, FourLevelSchema.INSTANCE,
                FiveLevelSchema.INSTANCE, FiveLevelSchemaAlt.INSTANCE, FiveLevelSchemaSecond.INSTANCE,
                SixLevelSchema.INSTANCE, SevenLevelSchema.INSTANCE, SevenLevelSchemaAlt.INSTANCE,
                MessageSchemaOne.INSTANCE, MessageSchemaTwo.INSTANCE, MessageSchemaThree.INSTANCE,
                ThrowingEncoderA.INSTANCE, ThrowingEncoderB.INSTANCE, ThrowingEncoderC.INSTANCE,
                ThrowingEncoderD.INSTANCE};
        for (S2.d_2 encoder : encoders) {
            assertNotNull(encoder);
            S2.e_2 context = new S2.e_2();
            // Each encoder must throw before writing anything, which the empty context below
            // confirms.
            assertThrows(UnsupportedOperationException.class, () -> encoder.encode("text", context));
            assertEquals(0, context.a.length());
        }
    }

    @Test
    public void versionComponentsAreContributedToTheSet() {
        T3.i_2 contextBuilder = z2.a_2.a(Context.class);
        contextBuilder.f = new DispatchHandler(RuntimeEnvironment.getApplication(), 0);
        // The version for "android-pkg" is derived from a Context when the set is resolved; here
        // it is the package name.
        z2.a_2 fromContext = InstanceManagerSetup.contextComponent("android-pkg", Context::getPackageName);
        ComponentContainer container = new ComponentContainer(List.of(contextBuilder.f(),
                InstanceManagerSetup.versionComponent("fire-core", "21.0.0"), fromContext));
        Map<String, String> versions = new HashMap<>();
        // Every contributed version entry is gathered into a map keyed by library name.
        for (Object v : container.setOf(ComponentDependency.of(e3.a_2.class))) {
            versions.put(((e3.a_2) v).a, ((e3.a_2) v).b);
        }
        assertEquals(Map.of("fire-core", "21.0.0", "android-pkg", RuntimeEnvironment.getApplication().getPackageName()), versions);
        ComponentContainer noContext = new ComponentContainer(List.of(fromContext));
        // Without a component that provides Context, resolving the set throws
        // IllegalStateException instead of skipping the entry.
        assertThrows(IllegalStateException.class, () -> noContext.setOf(ComponentDependency.of(e3.a_2.class)));
    }

    @Test
    public void parcelWriterFramesEachFieldWithItsLength() {
        Parcel parcel = Parcel.obtain();
        // A null string writes nothing at all, which is why the first header read belongs to
        // "abc".
        ParcelWriter.writeString(parcel, 3, null);
        ParcelWriter.writeString(parcel, 3, "abc");
        Bundle item = new Bundle();
        item.putInt("k", 7);
        // Only the low 16 bits of 0x10005 reach the header, which is why it reads back as 5.
        ParcelWriter.writeParcelableArray(parcel, 0x10005, new Bundle[] {null, item}, 0);
        ParcelWriter.writeHeader(parcel, 9, 4);
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);
        // A high half of 0xffff means a separate length int follows the id.
        assertEquals(3 | 0xffff0000, parcel.readInt());
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        assertEquals("abc", parcel.readString());
        assertEquals(length, parcel.dataPosition() - start);
        assertEquals(5 | 0xffff0000, parcel.readInt());
        int arrayLength = parcel.readInt();
        int arrayStart = parcel.dataPosition();
        // The array writes its count of 2, then an int 0 for the null element, then a size and the
        // bundle for the second element.
        assertEquals(2, parcel.readInt());
        assertEquals(0, parcel.readInt());
        int itemSize = parcel.readInt();
        int itemStart = parcel.dataPosition();
        parcel.readBundle();
        assertEquals(itemSize, parcel.dataPosition() - itemStart);
        assertEquals(arrayLength, parcel.dataPosition() - arrayStart);
        // writeHeader(9, 4) puts the size 4 itself in the high half, with no separate length int.
        assertEquals(9 | (4 << 16), parcel.readInt());
        // Nothing follows the last header, so the read position matches the end recorded before
        // rewinding.
        assertEquals(end, parcel.dataPosition());
        parcel.recycle();
    }
}
