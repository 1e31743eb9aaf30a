// Stand-in for the Flutter embedding's ActivityPluginBinding: the activity and its activity-result
// listeners. The host activity hands results to dispatchActivityResult, which stops at the first
// listener that consumes the result.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;

public final class ActivityPluginBinding {
    private final Activity activity;
    private final ArrayList<PluginRegistry.ActivityResultListener> listeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        listeners.add(listener);
    }

    public final void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        listeners.remove(listener);
    }

    public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // A copy, so a listener may remove itself while being called.
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(listeners)) {
            // This returns at the first listener that consumes the result, so later listeners miss
            // it; the real binding calls every listener and reports whether any consumed it.
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
