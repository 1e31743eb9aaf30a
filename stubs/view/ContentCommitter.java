// Stand-in for AndroidX ViewCompat.performReceiveContent: hands committed content to the editable
// view and returns what it did not take (null when all was taken).
package view;

import android.content.ClipData;
import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;

import widget.EditableInputConnection;

public final class ContentCommitter {
    private ContentCommitter() {
    }

    public static Object commit(EditableInputConnection target, Object payload) {
        if (payload instanceof ContentInfo) {
            return target.view.performReceiveContent((ContentInfo) payload);
        }
        // Before API 31 the clip's items go into the text as text, replacing the selection.
        ClipData clip = ((ContentInfoBuilderCompat) payload).clip;
        Editable editable = target.getEditable();
        if (editable == null) {
            return payload;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(target.view.getContext());
            if (item != null && item.length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(item);
            }
        }
        if (text.length() == 0) {
            return payload;
        }
        int start = Math.max(0, Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        int end = Math.max(0, Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
        editable.replace(start, end, text);
        return null;
    }
}
