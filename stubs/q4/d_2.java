// Stand-in for the Flutter embedding's FlutterActivity with its engine: on create it makes the
// engine's messenger (A4.g_2) and plugin registry, lets the subclass register its plugins in
// configureFlutterEngine, attaches each plugin to the engine (w4.a_2 binding) and, for ActivityAware
// ones, to this activity (l.w1_2 binding); activity results go to the binding's listeners, and on
// destroy the plugins are detached. The Flutter view itself is a plain frame.
package q4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class d_2 extends Activity {
    public A4.g_2 messenger;
    public l.w1_2 activityBinding;
    public final ArrayList<w4.b_2> plugins = new ArrayList<>();
    public app.locale.LocaleSender localeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        messenger = new A4.g_2();
        activityBinding = new l.w1_2(this);
        // As the engine does at start: the system locales go to Dart.
        localeSender = new app.locale.LocaleSender(this, new n2.h0_2(messenger, "flutter/localization"));
        localeSender.sendLocaleUpdate(getResources().getConfiguration());
        // System UI visibility changes are reported on the platform channel.
        new G5.p_2(this, new n2.h0_2(messenger, "flutter/platform"));
        configureFlutterEngine(messenger);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Locale updates go to Dart once the engine is set up.
        if (localeSender != null) {
            localeSender.sendLocaleUpdate(newConfig);
        }
    }

    /** Subclasses register their plugins here. */
    public void configureFlutterEngine(A4.g_2 messenger) {
    }

    public final void registerPlugin(w4.b_2 plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(new w4.a_2(getApplicationContext(), messenger));
        if (plugin instanceof x4.a_2) {
            ((x4.a_2) plugin).d(activityBinding);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityBinding.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        for (w4.b_2 plugin : plugins) {
            if (plugin instanceof x4.a_2) {
                ((x4.a_2) plugin).f();
            }
            plugin.onDetachedFromEngine(new w4.a_2(getApplicationContext(), messenger));
        }
        plugins.clear();
        super.onDestroy();
    }
}
