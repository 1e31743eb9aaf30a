// Stand-in for url_launcher's WebViewActivity, the in-app web view of openUrlInApp: c is the WebView
// the url is loaded into (links stay in it through SameViewWebViewClient, new windows through j_2),
// and the "close action" broadcast of closeWebView finishes it.
package N4;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import app.webview.SameViewWebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Back always finishes this activity, while url_launcher's WebViewActivity first steps back
 * through the web view's history.
 */
public final class WebViewActivity extends Activity {
    public WebView c;

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static Intent intent(Context context, String url, e_2 options) {
        Bundle headers = new Bundle();
        for (Map.Entry<String, String> header : options.c.entrySet()) {
            headers.putString(header.getKey(), header.getValue());
        }
        return new Intent(context, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("enableJavaScript", Boolean.TRUE.equals(options.a))
                .putExtra("enableDomStorage", Boolean.TRUE.equals(options.b))
                .putExtra("headers", headers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = new WebView(this);
        setContentView(c);
        Intent intent = getIntent();
        c.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        c.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        c.getSettings().setSupportMultipleWindows(true);
        c.setWebViewClient(new SameViewWebViewClient());
        c.setWebChromeClient(new j_2(this));
        IntentFilter filter = new IntentFilter("close action");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
        HashMap<String, String> headers = new HashMap<>();
        Bundle bundle = intent.getBundleExtra("headers");
        for (String key : bundle.keySet()) {
            headers.put(key, bundle.getString(key));
        }
        c.loadUrl(intent.getStringExtra("url"), headers);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        c.destroy();
        super.onDestroy();
    }
}
