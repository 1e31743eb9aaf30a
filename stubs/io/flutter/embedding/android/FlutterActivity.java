// Stand-in for the Flutter embedding's FlutterActivity with its engine: on create it makes the
// engine's messenger (BinaryMessenger) and plugin registry, lets the subclass register its plugins
// in configureFlutterEngine, attaches each plugin to the engine (a FlutterPluginBinding) and, for
// ActivityAware ones, to this activity (an ActivityPluginBinding); activity results go to the
// binding's listeners, and on destroy the plugins are detached. The Flutter view itself is a plain
// frame.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;

public class FlutterActivity extends Activity {
    public BinaryMessenger messenger;
    public ActivityPluginBinding activityBinding;
    public final ArrayList<FlutterPlugin> plugins = new ArrayList<>();
    public app.locale.LocaleSender localeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain frame stands where the real activity shows a FlutterView.
        setContentView(new FrameLayout(this));
        messenger = new BinaryMessenger();
        activityBinding = new ActivityPluginBinding(this);
        // As the engine does at start: the system locales go to Dart.
        localeSender = new app.locale.LocaleSender(this, new n2.h0_2(messenger, "flutter/localization"));
        localeSender.sendLocaleUpdate(getResources().getConfiguration());
        // System UI visibility changes are reported on the platform channel.
        new G5.p_2(this, new n2.h0_2(messenger, "flutter/platform"));
        // The real hook receives the FlutterEngine; here it gets only the messenger.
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
    public void configureFlutterEngine(BinaryMessenger messenger) {
    }

    /**
     * The real activity has no registerPlugin; plugins go through the engine's plugin registry,
     * which attaches them likewise.
     */
    public final void registerPlugin(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(getApplicationContext(), messenger));
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityBinding.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            // A new binding is made here, where the real engine detaches with the same binding it
            // attached with.
            plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(getApplicationContext(), messenger));
        }
        plugins.clear();
        super.onDestroy();
    }
}
