// Stand-in for the Flutter embedding's system channels that wrap one method channel, merged by the
// shrinker: LocalizationChannel ("flutter/localization") and PlatformChannel ("flutter/platform").
// b = the method channel (MethodChannel) toward Dart; c = the handler of Dart's calls on it (for
// localization an o3.c_2 of kind 2); calls without a handler are answered as not implemented.
package n2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class h0_2 {
    public final Object b;
    public Object c;

    public h0_2(BinaryMessenger messenger, String name) {
        MethodChannel channel = new MethodChannel(messenger, name);
        this.b = channel;
        channel.setMethodCallHandler((call, result) -> {
            MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) c;
            if (handler != null) {
                handler.onMethodCall(call, result);
            } else {
                result.notImplemented();
            }
        });
    }
}
