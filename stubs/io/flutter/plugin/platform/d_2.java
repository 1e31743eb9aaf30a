// Stand-in for the Flutter embedding's system UI visibility listener of PlatformPlugin (b): each
// change is posted to the main thread, where app.capture.DispatchRunnable kind 4 tells Dart whether
// the system bars are shown (fullscreen bit clear) or hidden.
package io.flutter.plugin.platform;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.capture.DispatchRunnable;

public final class d_2 implements View.OnSystemUiVisibilityChangeListener {
    public final G5.p_2 b;

    public d_2(G5.p_2 plugin) {
        this.b = plugin;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, visibility, 4));
    }
}
