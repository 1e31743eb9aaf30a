// Stand-in for url_launcher's UrlLauncher, the implementation of its host API: canLaunchUrl,
// launchUrl, openUrlInApp (a custom tab or N4.WebViewActivity) and supportsCustomTabs, all on the
// application context.
package N4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

public final class UrlLauncher {
    public final Context applicationContext;

    public UrlLauncher(Context context) {
        this.applicationContext = context;
    }

    private Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private boolean start(Intent intent) {
        // Starting from the application context needs a new task, while url_launcher starts from
        // the attached activity and fails with NO_ACTIVITY when there is none.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            applicationContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public final Boolean canLaunchUrl(String url) {
        // Any resolved activity counts here, while url_launcher's canLaunchUrl also answers false
        // when the only match is the emulator's fallback activity.
        return viewIntent(url).resolveActivity(applicationContext.getPackageManager()) != null;
    }

    public final Boolean launchUrl(String url, Map headers, Boolean requireNonBrowser) {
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

    public final Boolean openUrlInApp(String url, Boolean allowCustomTab, e_2 options, a_2 browserOptions) {
        // A custom tab when allowed and a browser offers them, else the in-app web view.
        if (allowCustomTab && supportsCustomTabs()) {
            Intent tab = viewIntent(url);
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            tab.putExtras(session);
            tab.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", browserOptions.a ? 1 : 0);
            return start(tab);
        }
        return start(WebViewActivity.intent(applicationContext, url, options));
    }

    public final Boolean supportsCustomTabs() {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        return !applicationContext.getPackageManager().queryIntentServices(service, 0).isEmpty();
    }
}
