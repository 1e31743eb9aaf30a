// Stand-in for webview_flutter's proxy-API codec; a = the registrar (app.share.ShareHandler) that
// made it once and logs and posts for the API classes. Values travel in process as Java objects.
package O4;

import app.share.ShareHandler;

import io.flutter.plugin.common.MessageCodec;

public final class d_2 implements MessageCodec {
    public final ShareHandler a;

    public d_2(ShareHandler registrar) {
        this.a = registrar;
    }
}
