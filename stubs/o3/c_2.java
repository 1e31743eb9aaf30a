// Stand-in for two library classes the shrinker merged under one name: CameraX's Quirks (the quirks
// that apply to a device; j(class) tells whether one of that class is among them) and, as kind 2,
// the Flutter embedding's handler of the localization channel, which answers
// "Localization.getStringResource" with the app's string resource for the key, in the given locale
// (parsed by LocaleSender.parseLocale) or the current one, or null when there is none.
package o3;

import android.content.Context;
import android.content.res.Configuration;

import app.locale.LocaleSender;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public final class c_2 implements MethodChannel.MethodCallHandler {
    public final int kind;
    /** Kind 2: the LocaleSender; the quirk set: the list of quirks. */
    public final Object a;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.a = target;
    }

    public c_2(List quirks) {
        this.kind = 0;
        this.a = new ArrayList(quirks);
    }

    public final boolean j(Class quirkClass) {
        for (Object quirk : (List) a) {
            if (quirkClass.isInstance(quirk)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result reply) {
        if (!"Localization.getStringResource".equals(call.method)) {
            reply.notImplemented();
            return;
        }
        LocaleSender sender = (LocaleSender) a;
        Context context = sender.engineBinding;
        String key = (String) call.argument("key");
        String tag = (String) call.argument("locale");
        if (tag != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(LocaleSender.parseLocale(tag));
            context = context.createConfigurationContext(config);
        }
        int id = context.getResources().getIdentifier(key, "string", sender.engineBinding.getPackageName());
        reply.success(id != 0 ? context.getResources().getString(id) : null);
    }
}
