/*
 * Sends every navigation the WebView would make to host.a.c instead; returning true cancels the
 * load in the WebView that raised it.
 */
package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import N4.j_2;

public final class HostedWebViewClient extends WebViewClient {

    public final j_2 host;

    public HostedWebViewClient(j_2 host) {
        this.host = host;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        this.host.a.c.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
