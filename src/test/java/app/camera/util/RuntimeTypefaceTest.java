/*
 * Tests concrete font helpers inherited from TypefaceCompatBase. One test loads a typeface from a
 * stream and from a resource, and checks that failures give null and that no temporary ".font"
 * files are left in the cache directory. The other checks how findBestMatch picks among g_2
 * entries by weight and italic flag. A minimal subclass supplies the abstract members, so only
 * inherited code runs.
 */
package app.camera.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.method.TransformationMethod;

import com.leisure.pnotes.R;

import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import r0.g_2;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTypefaceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every abstract member is stubbed with a trivial return, so nothing here affects the
     * inherited methods under test.
     */
    static final class Impl extends TypefaceCompatBase {
        public Typeface createFromFamily(Context c, m0.e_2 f, Resources r, int s) { return null; }
        public Typeface createFromFontInfo(Context c, g_2[] f, int s) { return null; }
        public void setTransformEnabled(boolean b) { }
        public void setFilterEnabled(boolean b) { }
        public boolean isTransformAllowed() { return false; }
        public TransformationMethod wrapTransformationMethod(TransformationMethod t) { return t; }
        public InputFilter[] getFilters(InputFilter[] f) { return f; }
    }

    @Test
    public void loadsFontThroughATempFileAndGivesNullOnFailure() throws IOException {
        Impl impl = new Impl();
        // The typeface's family name, as recorded by Robolectric, starts with ".font", the same
        // prefix the cleanup check looks for in the cache directory.
        try (InputStream font = getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf")) {
            Typeface typeface = impl.createFromInputStream(context, font);
            assertTrue(shadowOf(typeface).getFontDescription().getFamilyName().startsWith(".font"));
        }
        // A real drawable id still yields a typeface.
        assertNotNull(impl.createFromResources(context, context.getResources(), R.drawable.ic_undo, "", 0));
        InputStream broken = new InputStream() {
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        // Stream and resource failures give null rather than throwing: a stream whose read throws,
        // and an id with no resource behind it.
        assertNull(impl.createFromInputStream(context, broken));
        assertNull(impl.createFromResources(context, context.getResources(), 0x7f0fffff, "", 0));
        // No ".font" file remains after both the successful and the failing loads, so the
        // temporary file is removed on every path.
        assertEquals(0, context.getCacheDir().list((dir, name) -> name.startsWith(".font")).length);
    }

    @Test
    public void bestMatchWeighsWeightOverItalic() {
        g_2 regular = new g_2(400, false), bold = new g_2(700, false), italic = new g_2(400, true), boldItalic = new g_2(700, true);
        g_2[] all = {regular, bold, italic, boldItalic};
        Impl impl = new Impl();
        assertSame(regular, impl.findBestMatch(all, 0));
        assertSame(bold, impl.findBestMatch(all, 1));
        assertSame(italic, impl.findBestMatch(all, 2));
        assertSame(boldItalic, impl.findBestMatch(all, 3));
        // Asked for bold italic with only italic-400 and bold-700 available, bold wins: a weight
        // mismatch costs more than an italic mismatch.
        assertSame(bold, impl.findBestMatch(new g_2[]{italic, bold}, 3));
        // Between two equally good matches, the first in array order is returned.
        assertSame(bold, impl.findBestMatch(new g_2[]{bold, new g_2(700, false)}, 1));
        // An empty array gives null.
        assertNull(impl.findBestMatch(new g_2[0], 0));
    }
}
