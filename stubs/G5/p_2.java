// Stand-in for the Flutter embedding's PlatformPlugin: b = the platform channel (n2.h0_2). It listens
// to the system UI visibility of the activity's window and reports each change to Dart as
// "SystemChrome.systemUIChange" (through io.flutter.plugin.platform.d_2).
package G5;

import android.app.Activity;

public final class p_2 {
    public final Object b;

    public p_2(Activity activity, n2.h0_2 platformChannel) {
        // Flutter's PlatformPlugin also handles Dart's platform calls on this channel, and this
        // class does not.
        this.b = platformChannel;
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new io.flutter.plugin.platform.d_2(this));
    }
}
