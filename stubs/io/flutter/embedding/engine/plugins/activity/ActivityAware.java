// Stand-in for the Flutter embedding's ActivityAware: told when a plugin is attached to the
// activity, reattached after a configuration change, detached for one, and detached.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onDetachedFromActivity();
}
