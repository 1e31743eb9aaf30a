/*
 * Tests DeadKeyHandler.combineKey, which merges a dead-key accent into the key that follows it. A
 * key marked with the COMBINING_ACCENT flag is returned as its bare accent and kept pending until
 * the next call.
 */
package app.compat;

import static org.junit.Assert.*;

import android.view.KeyCharacterMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PluginDeadKeyTest {
    /**
     * OR-ing this flag onto a code point marks it as a dead key, the same way KeyCharacterMap
     * reports dead keys.
     */
    private static final int DEAD = KeyCharacterMap.COMBINING_ACCENT;

    @Test public void deadKeysCombineWithTheNextKey() {
        DeadKeyHandler h = new DeadKeyHandler();
        assertEquals('a', (char) h.combineKey('a'));
        assertEquals('\u00b4', (char) h.combineKey(DEAD | '\u00b4'));
        assertEquals(0xb4, h.e(null, "m"));
        assertEquals('\u00e9', (char) h.combineKey('e'));
        assertEquals(0, h.e(null, "m"));

        // An accent followed by a key it cannot combine with returns that key unchanged and drops
        // the pending accent, so the next e comes back plain.
        h.combineKey(DEAD | '\u00b4');
        assertEquals('x', (char) h.combineKey('x'));
        assertEquals('e', (char) h.combineKey('e'));

        // A repeated acute is absorbed, so the next e still becomes é.
        h.combineKey(DEAD | '\u00b4');
        h.combineKey(DEAD | '\u00b4');
        assertEquals('\u00e9', (char) h.combineKey('e'));

        // A dead grave followed by a space gives the bare grave accent.
        h.combineKey(DEAD | '`');
        assertEquals('`', (char) h.combineKey(' '));

        h.combineKey(DEAD | '\u00b4');
        h.combineKey(DEAD | '^');
        assertEquals(0, h.e(null, "m"));
        assertEquals(0, h.g(null, "m", true));
    }
}
