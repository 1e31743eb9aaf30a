/*
 * Merges dead-key accents with the key that follows them into one character. The pending accent
 * lives in the mutable state field between calls to combineKey. e reports that field, and g always
 * returns 0.
 */
package app.compat;

import android.content.Context;
import android.view.KeyCharacterMap;

public final class DeadKeyHandler implements d2.c_2 {

    /**
     * Pending accent code point, or 0 when no accent is waiting.
     */
    public int state;

    public DeadKeyHandler(int value) {
        this.state = value;
    }

    @Override // d2.c_2
    public final int e(Context context, String str) {
        return this.state;
    }

    public final Character combineKey(int codePoint) {
        // The cast keeps only the low 16 bits, so a dead key returns its accent character, e.g.
        // 0x80000301 gives 0x0301.
        char c = (char) codePoint;
        // The high bit marks a dead key (combining accent) that is kept for the next key.
        if ((Integer.MIN_VALUE & codePoint) != 0) {
            // Clearing the high bit leaves the accent; if one is already pending, the two are
            // merged with getDeadChar, otherwise it becomes the pending one.
            int accent = codePoint & Integer.MAX_VALUE;
            int current = this.state;
            if (current != 0) {
                this.state = KeyCharacterMap.getDeadChar(current, accent);
            } else {
                this.state = accent;
            }
        } else {
            int current = this.state;
            if (current != 0) {
                int deadChar = KeyCharacterMap.getDeadChar(current, codePoint);
                // getDeadChar returns 0 when the pair has no combined form; then the plain key is
                // returned, and the pending accent is cleared either way.
                if (deadChar > 0) {
                    c = (char) deadChar;
                }
                this.state = 0;
            }
        }
        return Character.valueOf(c);
    }

    @Override // d2.c_2
    public final int g(Context context, String str, boolean flag) {
        return 0;
    }

    public DeadKeyHandler() {
        this.state = 0;
    }
}
