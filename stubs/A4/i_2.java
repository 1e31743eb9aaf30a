// Stand-in for three library classes the shrinker merged under one name, told apart by
// the constructor used:
// kind 0, the Flutter embedding's EventChannel (constructor (messenger, name); Y(handler) sets the
// stream handler); kind 1, url_launcher's UrlLauncher (b = the context; F canLaunchUrl, T launchUrl,
// U openUrlInApp (a custom tab or N4.WebViewActivity), a0 supportsCustomTabs); kind 2, a javax.inject Provider whose get() builds a new
// object from its factory on each call.
package A4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class i_2 implements javax.inject.Provider<Object> {
    /** kind 0: the messenger; kind 2: the factory. */
    public final Object a;
    /** kind 0: the channel name; kind 1: the context. */
    public final Object b;

    public i_2(g_2 messenger, String name) {
        this.a = messenger;
        this.b = name;
    }

    public i_2(Context context) {
        this.a = null;
        this.b = context;
    }

    public i_2(Function0 factory) {
        this.a = factory;
        this.b = null;
    }

    // kind 0

    public final void Y(j_2 handler) {
        g_2 messenger = (g_2) a;
        String name = (String) b;
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            // Dart sends only "listen" and "cancel".
            if ("listen".equals(((o_2) message).a)) {
                handler.b(event -> {
                    java.util.ArrayList<Object> envelope = new java.util.ArrayList<>();
                    envelope.add(event);
                    messenger.sendToDart(name, envelope, null);
                });
            } else {
                handler.onCancel();
            }
            reply.g(java.util.Collections.singletonList(null));
        });
    }

    // kind 1

    private Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private boolean start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ((Context) b).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public final Boolean F(String url) {
        return viewIntent(url).resolveActivity(((Context) b).getPackageManager()) != null;
    }

    public final Boolean T(String url, Map headers, Boolean requireNonBrowser) {
        Intent intent = viewIntent(url);
        if (!headers.isEmpty()) {
            Bundle bundle = new Bundle();
            for (Object key : headers.keySet()) {
                bundle.putString((String) key, (String) headers.get(key));
            }
            intent.putExtra(Browser.EXTRA_HEADERS, bundle);
        }
        if (requireNonBrowser && Build.VERSION.SDK_INT >= 30) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        }
        return start(intent);
    }

    public final Boolean U(String url, Boolean allowCustomTab, N4.e_2 options, N4.a_2 browserOptions) {
        // A custom tab when allowed and a browser offers them, else the in-app web view.
        if (allowCustomTab && a0()) {
            Intent tab = viewIntent(url);
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            tab.putExtras(session);
            tab.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", browserOptions.a ? 1 : 0);
            return start(tab);
        }
        return start(N4.WebViewActivity.intent((Context) b, url, options));
    }

    public final Boolean a0() {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        return !((Context) b).getPackageManager().queryIntentServices(service, 0).isEmpty();
    }

    // kind 2

    @Override
    public final Object get() {
        return ((Function0) a).invoke();
    }
}
