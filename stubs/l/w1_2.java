// Stand-in for the Flutter embedding's ActivityPluginBinding: field a = the activity; a(listener) adds
// an activity-result listener, i(listener) removes it. The host activity hands results to
// dispatchActivityResult, which stops at the first listener that consumes the result.
package l;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class w1_2 {
    public final Activity a;
    private final ArrayList<A4.u_2> listeners = new ArrayList<>();

    public w1_2(Activity activity) {
        this.a = activity;
    }

    public final void a(A4.u_2 listener) {
        listeners.add(listener);
    }

    public final void i(A4.u_2 listener) {
        listeners.remove(listener);
    }

    public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // A copy, so a listener may remove itself while being called.
        for (A4.u_2 listener : new ArrayList<>(listeners)) {
            if (listener.a(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
