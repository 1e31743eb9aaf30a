/*
 * Turns user-driven seek bar progress into a float and passes it to a callback. The start and stop
 * tracking hooks do nothing.
 */
package overlay;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Function1 callback;

    public SeekBarChangeListener(Function1 valueCallback) {
        this.callback = valueCallback;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Changes made from code, where fromUser is false, are ignored, so setting the bar
        // programmatically does not feed back into the callback.
        if (z) {
            // Each step adds 0.1 to a base of 1.0: progress 0 gives 1.0 and progress 25 gives 3.5.
            Float f = Float.valueOf((i / 10.0f) + 1.0f);
            this.callback.invoke(f);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
