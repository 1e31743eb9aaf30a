// Stand-in for the Flutter embedding's FlutterPlugin.FlutterPluginBinding: a = application context,
// b = the engine's binary messenger.
package w4;

import android.content.Context;

public final class a_2 {
    public final Context a;
    public final A4.g_2 b;

    public a_2(Context context, A4.g_2 messenger) {
        this.a = context;
        this.b = messenger;
    }
}
