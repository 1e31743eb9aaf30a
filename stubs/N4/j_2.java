// Stand-in for url_launcher's web chrome client of its WebViewActivity (a): a page that opens a new
// window gets a throwaway WebView whose HostedWebViewClient loads every navigation into a's view.
package N4;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview.HostedWebViewClient;

public final class j_2 extends WebChromeClient {
    public final WebViewActivity a;

    public j_2(WebViewActivity activity) {
        this.a = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView window = new WebView(a);
        window.setWebViewClient(new HostedWebViewClient(this));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
