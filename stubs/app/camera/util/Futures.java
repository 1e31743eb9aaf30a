// Stand-in for CameraX's CallbackToFutureAdapter.getFuture: makes a future and its completer and
// hands the completer to the resolver; a resolver that throws fails the future.
package app.camera.util;

import completion.Completer;
import completion.CompleterResolver;
import completion.ResolvableFuture;

public final class Futures {
    private Futures() {
    }

    public static ResolvableFuture getFuture(CompleterResolver resolver) {
        ResolvableFuture future = new ResolvableFuture();
        Completer completer = new Completer(future);
        try {
            future.tag = resolver.resolveCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return future;
    }
}
