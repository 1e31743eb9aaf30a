/*
 * Pins the behaviour of small text and formatting helpers: radix bounds, case-insensitive char
 * comparison, whitespace tests, hex dumps of buffers, duration formatting, one-based lookups, null
 * checks, lenient message formatting, appending values to a builder, and the feature-restriction
 * catalog lookup. Every assertion is independent.
 */
package app.camera.util;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTextHelpersTest {
    @Test
    public void charAndRadixHelpers() {
        // Both ends of 2..36 are accepted; 37 and 1 throw IllegalArgumentException, and the
        // message names the value and the range.
        TextUtils.checkRadix(2);
        TextUtils.checkRadix(36);
        assertEquals("radix 37 was not in valid range 2..36",
                assertThrows(IllegalArgumentException.class, () -> TextUtils.checkRadix(37)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> TextUtils.checkRadix(1));
        // The third argument switches case folding: with false, 'a' and 'A' differ; with true,
        // even dotted capital I (U+0130) matches 'i'.
        assertTrue(TextUtils.charsEqualIgnoreCase('a', 'A', true));
        assertFalse(TextUtils.charsEqualIgnoreCase('a', 'A', false));
        assertTrue(TextUtils.charsEqualIgnoreCase('\u0130', 'i', true));
        assertFalse(TextUtils.charsEqualIgnoreCase('a', 'b', true));
        // The no-break space U+00A0 counts as whitespace here.
        assertTrue(TextUtils.isWhitespaceOrSpace('\u00a0'));
        assertFalse(TextUtils.isWhitespaceOrSpace('x'));
    }

    @Test
    public void debugFormatAndMiscHelpers() {
        // With position 1, only the remaining bytes 0x0A and 0xFF are printed, as uppercase pairs
        // separated by spaces; the position is still 1 afterwards, so dumping does not consume the
        // buffer.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 0x0a, (byte) 0xff});
        buffer.position(1);
        assertEquals("0A FF", DebugFormat.bufferToHex(buffer));
        assertEquals(1, buffer.position());
        assertEquals("", DebugFormat.bufferToHex(ByteBuffer.allocate(0)));
        // The input is in nanoseconds: 3_723_004_500 ns is 1 h 2 min 3 s 4 ms, with the extra 500
        // ns dropped; 90_000 s prints as 25 hours, so hours do not wrap at 24.
        assertEquals("01:02:03.004", DebugFormat.formatDuration(3_723_004_500L));
        assertEquals("25:00:00.000", DebugFormat.formatDuration(90_000_000_000L));
        // Same mapping as the task-await helper: index 2 gives 3, and out-of-range 7 gives 1.
        assertEquals(3, MiscUtils.lookupOneBased(2));
        assertEquals(1, MiscUtils.lookupOneBased(7));
        assertEquals("m", assertThrows(NullPointerException.class, () -> MiscUtils.checkNotNull(null, "m")).getMessage());
    }

    @Test
    public void lenientFormatAndAppendTo() throws IOException {
        Object bad = new Object() {
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // With no arguments only the prefix is returned; with arguments they are appended in
        // brackets, and null prints as "null".
        assertEquals("expected a non-null reference", FallbackStrategySetup.lenientFormat());
        assertEquals("expected a non-null reference [a, 3, null]", FallbackStrategySetup.lenientFormat("a", 3, null));
        // An argument whose toString throws is replaced by "<Class@hexhash threw ExceptionClass>"
        // instead of letting the exception escape.
        String out = FallbackStrategySetup.lenientFormat(bad);
        assertTrue(out, out.matches("expected a non-null reference \\[<.*@[0-9a-f]+ threw java.lang.IllegalStateException>]"));
        StringBuilder sb = new StringBuilder();
        // Null prints as "null", a char as itself, and a number as its text or, when a transform
        // is passed, as that transform's output: the calls build "null", "c", "5", "<5>".
        CropHandleUtils.appendTo(sb, null, null);
        CropHandleUtils.appendTo(sb, 'c', null);
        CropHandleUtils.appendTo(sb, 5, null);
        CropHandleUtils.appendTo(sb, 5, v -> "<" + v + ">");
        assertEquals("nullc5<5>", sb.toString());
    }

    @Test
    public void featureRestrictionLooksUpTheCatalog() {
        // An unknown name is not treated as unrestricted: it throws RuntimeException "Unknown
        // feature NOPE".
        assertTrue(DeviceOrientationSetup.isFeatureRestricted("FORCE_DARK"));
        assertEquals("Unknown feature NOPE",
                assertThrows(RuntimeException.class, () -> DeviceOrientationSetup.isFeatureRestricted("NOPE")).getMessage());
    }
}
