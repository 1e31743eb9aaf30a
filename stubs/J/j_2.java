// Stand-in for CameraX's Futures helpers (static a = addCallback, j = transformAsync, f = start a
// chain on a future) and the FutureChain that f answers (a = addCallback).
package J;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * This chain is not itself a ListenableFuture, while CameraX's FutureChain implements one and
 * delegates to the future it wraps.
 */
public final class j_2 {
    public final ListenableFuture future;

    private j_2(ListenableFuture future) {
        this.future = future;
    }

    public static j_2 f(ListenableFuture future) {
        return new j_2(future);
    }

    public void a(FutureCallback callback, Executor executor) {
        a(future, callback, executor);
    }

    public static void a(ListenableFuture future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    public static ListenableFuture j(ListenableFuture input, AsyncFunction function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }
}
