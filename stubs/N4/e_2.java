// Stand-in for url_launcher's WebViewOptions: a = JavaScript enabled, b = DOM storage enabled,
// c = the headers sent with the first load.
package N4;

import java.util.Map;

public final class e_2 {
    public final Boolean a;
    public final Boolean b;
    public final Map<String, String> c;

    public e_2(Boolean enableJavaScript, Boolean enableDomStorage, Map<String, String> headers) {
        this.a = enableJavaScript;
        this.b = enableDomStorage;
        this.c = headers;
    }
}
