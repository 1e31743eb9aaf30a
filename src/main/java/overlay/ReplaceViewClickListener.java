/*
 * Handles a tap on one option of a segmented control. It reports the option's index to the
 * callback, then replaces the whole control with a new one built for the tapped index.
 */
package overlay;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class ReplaceViewClickListener implements View.OnClickListener {
    public final ConfigMenu menu;
    public final String[] options;
    public final Function1 callback;
    public final int index;
    public final TextView label;

    public ReplaceViewClickListener(Function1 valueCallback, int i, TextView textView, ConfigMenu configMenu, String[] strArr) {
        this.callback = valueCallback;
        this.index = i;
        this.label = textView;
        this.menu = configMenu;
        this.options = strArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 valueCallback = this.callback;
        // The callback runs first, so any state it sets is already in place when buildSegmented
        // runs.
        valueCallback.invoke(Integer.valueOf(this.index));
        // The label sits in the segment row, and that row's parent holds the control. Both must be
        // LinearLayouts, or nothing is rebuilt.
        ViewParent parent = this.label.getParent();
        LinearLayout linearLayout = parent instanceof LinearLayout ? (LinearLayout) parent : null;
        if (linearLayout != null) {
            ViewParent parent2 = linearLayout.getParent();
            LinearLayout linearLayout2 = parent2 instanceof LinearLayout ? (LinearLayout) parent2 : null;
            if (linearLayout2 != null) {
                int indexOfChild = linearLayout2.indexOfChild(linearLayout);
                if (indexOfChild >= 0) {
                    // The new control goes back at the same child index, which keeps the
                    // surrounding order. The old row, with this label and listener, is discarded.
                    linearLayout2.removeViewAt(indexOfChild);
                    linearLayout2.addView(this.menu.buildSegmented(this.options, this.index, valueCallback), indexOfChild);
                }
            }
        }
    }
}
