/*
 * Calls UrlLauncher through PluginMessageHandler by message index, as channel messages arrive, and
 * checks each reply list. Index 0 answers whether a URL resolves, 1 opens it in a VIEW intent with
 * headers, and 2 starts WebViewActivity. Index 3 reports whether a Custom Tabs service is present,
 * and 4 closes the web view. The second test checks that link clicks and new windows both load
 * into that activity's WebView.
 */
package app.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.provider.Browser;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.*;

import N4.UrlLauncher;
import N4.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginUrlLauncherTest {
    private static final String URL = "https://example.com/page";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps the arguments in a mutable list, sends them under the given index and returns the
     * single reply, which is itself a list. Failures also come back as lists, with the exception's
     * simple name first.
     */
    private List<?> call(UrlLauncher api, int index, Object... args) {
        List<Object> got = new ArrayList<>();
        new PluginMessageHandler(api, index).onMessage(new ArrayList<>(Arrays.asList(args)), r -> got.add(r));
        return (List<?>) got.get(0);
    }

    /**
     * A dynamic proxy implements only getUrl, and every other method returns null, so it suits
     * code that reads just the URL.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test public void eachMessageIndexIsAnswered() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "com.browser";
        // Only this exact URL resolves, to com.browser; "nothing:here" resolves to nothing, which
        // gives false.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), browser);
        UrlLauncher api = new UrlLauncher(app);

        assertEquals(List.of(true), call(api, 0, URL));
        assertEquals(List.of(false), call(api, 0, "nothing:here"));
        assertEquals("NullPointerException", call(api, 0, (Object) null).get(0));

        assertEquals(List.of(true), call(api, 1, URL, Map.of("A", "b"), false));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse(URL), view.getData());
        assertEquals("b", view.getBundleExtra(Browser.EXTRA_HEADERS).getString("A"));

        // No service answers the Custom Tabs action yet, so index 3 is false here and becomes true
        // once one is registered at the end of the test.
        assertEquals(List.of(false), call(api, 3));
        assertEquals(List.of(true), call(api, 2, URL, true, new N4.e_2(true, false, Map.of("A", "b")), new N4.a_2(false)));
        // The activity is built from the intent that index 2 started, and the URL and headers it
        // loaded are read through shadowOf(web.c).
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(URL, shadowOf(web.c).getLastLoadedUrl());
        assertEquals(Map.of("A", "b"), shadowOf(web.c).getLastAdditionalHttpHeaders());

        // Index 4 replies null at once, but the activity only finishes after the main looper runs,
        // so the close is posted.
        assertEquals(Collections.singletonList(null), call(api, 4));
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = tabs.serviceInfo.name = "com.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService"), tabs);
        assertEquals(List.of(true), call(api, 3));
    }

    @Test public void linksStayInTheWebViewAndNewWindowsLoadIntoIt() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.intent(app, URL, new N4.e_2(false, false, Map.of()))).setup().get();
        // Returning false leaves the navigation to the WebView, and the asserts show the URL was
        // also loaded into web.c.
        assertFalse(shadowOf(web.c).getWebViewClient().shouldOverrideUrlLoading(web.c, request("https://a.org/x")));
        assertEquals("https://a.org/x", shadowOf(web.c).getLastLoadedUrl());
        WebView window = new WebView(web);
        // For a second WebView the client returns true and loads the URL into web.c instead, so
        // the new window itself never loads anything.
        assertTrue(new HostedWebViewClient(new N4.j_2(web)).shouldOverrideUrlLoading(window, request("https://b.org/")));
        assertEquals("https://b.org/", shadowOf(web.c).getLastLoadedUrl());
        assertNull(shadowOf(window).getLastLoadedUrl());
    }
}
