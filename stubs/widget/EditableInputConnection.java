// Stand-in for the input connection of an editable text view: the IME's edits and committed
// content go into the view's own text.
package widget;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

public class EditableInputConnection extends BaseInputConnection {
    public final TextView view;

    public EditableInputConnection(TextView view) {
        super(view, true);
        this.view = view;
    }

    @Override
    public Editable getEditable() {
        // Only getEditable is overridden, unlike the platform class.
        return view.getEditableText();
    }
}
