// Stand-in for url_launcher's BrowserOptions: a = show the page title (custom tabs only).
package N4;

public final class a_2 {
    public final Boolean a;

    public a_2(Boolean showTitle) {
        this.a = showTitle;
    }
}
