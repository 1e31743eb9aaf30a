// Stand-in for webview_flutter's WebChromeClient implementation: b reaches the registrar
// (b.a, an app.share.ShareHandler whose context slot is the engine's messenger) through the API's
// codec. A JavaScript prompt is sent to Dart; its answer comes back as an O4.I_2 to
// app.capture.ResultDispatcher kind 2 (target this, extra the prompt), which confirms or cancels it.
package O4;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.capture.ResultDispatcher;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Arrays;
import java.util.List;

public final class O_2 extends WebChromeClient {
    public static final String PROMPT_CHANNEL = "webview_flutter.WebChromeClient.onJsPrompt";

    public final d_2 b;

    public O_2(d_2 api) {
        this.b = api;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        ResultDispatcher callback = new ResultDispatcher(this, 2, result);
        ((BinaryMessenger) b.a.context).sendToDart(PROMPT_CHANNEL, Arrays.asList(url, message, defaultValue), envelope -> {
            List reply = (List) envelope;
            if (reply == null) {
                callback.invoke(I_2.failure(new IllegalStateException("Unable to establish connection on channel: " + PROMPT_CHANNEL)));
            } else if (reply.size() > 1) {
                callback.invoke(I_2.failure(new IllegalStateException(reply.get(0) + ": " + reply.get(1))));
            } else {
                callback.invoke(I_2.success(reply.get(0)));
            }
        });
        return true;
    }
}
