package app.capture;

public final class CaptureErrorCallback implements f5.p_2 {
    public final ScreenCapturePlugin plugin;
    public final A4.p_2 result;

    public CaptureErrorCallback(ScreenCapturePlugin plugin, A4.p_2 result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public Object c(Object code, Object message) {
        String c = (String) code;
        String m = (String) message;
        g5.i_2.e(c, "code");
        g5.i_2.e(m, "message");
        // The error is posted to the main looper, the same way the successful payload is
        // delivered.
        plugin.mainHandler.post(
                new GestureHandler(result, c, m, 1)
        );
        return S4.l_2.a;
    }
}
