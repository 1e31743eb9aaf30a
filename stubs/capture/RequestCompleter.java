// Stand-in for CameraX's request-complete listener: completes its future when the request is done.
package capture;

import completion.Completer;

public final class RequestCompleter {
    public Completer completer;

    public void onRequestCompleted(Object result) {
        if (completer != null) {
            completer.set(result);
        }
    }
}
