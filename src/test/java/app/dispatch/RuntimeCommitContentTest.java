/*
 * Checks that an input method's commitContent, routed through DispatchHandler and
 * EditableInputConnection, reaches an EditText's OnReceiveContentListener as a ContentInfo. The
 * call's return value follows whether the listener consumed the payload.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import inputmethod.InputContentHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import widget.EditableInputConnection;

@RunWith(RobolectricTestRunner.class)
public class RuntimeCommitContentTest {
    /**
     * Every payload the listener sees, in order, across all commits in one test.
     */
    private final List<ContentInfo> received = new ArrayList<>();
    private final Uri content = Uri.parse("content://notes/image/1");
    private final Uri link = Uri.parse("https://example.com/1");

    /**
     * Builds a fresh EditText on each call. With keep, the listener returns null and so consumes
     * the payload; otherwise it hands the payload back as unhandled.
     */
    private boolean commit(boolean keep, int flags, Bundle extras) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setOnReceiveContentListener(new String[]{"image/*"}, (view, payload) -> {
            received.add(payload);
            return keep ? null : payload;
        });
        InputContentInfo info = new InputContentInfo(content, new ClipDescription("pic", new String[]{"image/png"}), link);
        return new DispatchHandler(new EditableInputConnection(edit), 0).commitContent(new InputContentHolder(info), flags, extras);
    }

    @Test
    public void commitsImeContentToTheView() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. With it, the InputContentInfo travels
        // in the payload extras under the androidx key, while the caller's Bundle stays unchanged.
        assertTrue(commit(true, 1, extras));
        ContentInfo got = received.get(0);
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got.getSource());
        assertEquals(content, got.getClip().getItemAt(0).getUri());
        assertEquals("image/png", got.getClip().getDescription().getMimeType(0));
        assertEquals(link, got.getLinkUri());
        assertEquals("v", got.getExtras().getString("k"));
        assertTrue(got.getExtras().containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    @Test
    public void noPermissionFlagAddsNoInfoAndRefusedContentFails() {
        // Flag 0 with no extras gives a payload with null extras. A listener that returns the
        // payload makes commit return false.
        assertTrue(commit(true, 0, null));
        assertNull(received.get(0).getExtras());
        assertFalse(commit(false, 0, null));
    }
}
