// Stand-in for AndroidX InputContentInfoCompat: the holder DispatchHandler.commitContent receives,
// whose impl is the API-level implementation (an inputinfo.InputContentInfoCompat).
package inputmethod;

import android.view.inputmethod.InputContentInfo;

import inputinfo.InputContentInfoCompat;

public final class InputContentHolder {
    public final Object impl;

    public InputContentHolder(InputContentInfo info) {
        this.impl = new InputContentInfoCompat(info);
    }
}
