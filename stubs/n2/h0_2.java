// Stand-in for the Flutter embedding's system channels that wrap one method channel, merged by the
// shrinker: LocalizationChannel ("flutter/localization") and PlatformChannel ("flutter/platform").
// b = the method channel (A4.s_2) toward Dart; c = the handler of Dart's calls on it (for
// localization an o3.c_2 of kind 2); calls without a handler are answered as not implemented.
package n2;

import A4.p_2;
import A4.q_2;
import A4.s_2;

public final class h0_2 {
    public final Object b;
    public Object c;

    public h0_2(A4.g_2 messenger, String name) {
        s_2 channel = new s_2(messenger, name);
        this.b = channel;
        channel.b((call, result) -> {
            q_2 handler = (q_2) c;
            if (handler != null) {
                handler.onMethodCall(call, result);
            } else {
                ((p_2) result).a();
            }
        });
    }
}
