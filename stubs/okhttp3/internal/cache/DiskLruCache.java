// Stand-in for okhttp's DiskLruCache, down to the editor's fault hook ResultDispatcher kind 3 runs:
// when writing a value fails, the editor is detached from its entry under the cache's lock, so its
// half-written values are never published and the entry can be edited again.
package okhttp3.internal.cache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public final class DiskLruCache {
    // The editor currently open on each key.
    final Map<String, Editor> editors = new HashMap<>();

    /**
     * Unlike okhttp, this stub neither checks the key's form nor writes a journal entry; it
     * refuses only while the key has an open editor.
     */
    public synchronized Editor edit(String key) {
        if (editors.containsKey(key)) {
            return null;
        }
        Editor editor = new Editor(this, key);
        editors.put(key, editor);
        return editor;
    }

    public static final class Editor {
        final DiskLruCache cache;
        public final String key;
        public boolean detached;

        Editor(DiskLruCache cache, String key) {
            this.cache = cache;
            this.key = key;
        }

        void detach() {
            if (cache.editors.get(key) == this) {
                cache.editors.remove(key);
                detached = true;
            }
        }

        public static Object a(DiskLruCache cache, Editor editor, IOException e) {
            synchronized (cache) {
                editor.detach();
            }
            return Unit.INSTANCE;
        }
    }
}
