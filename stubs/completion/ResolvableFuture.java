// Stand-in for CameraX's CallbackToFutureAdapter future: a ListenableFuture whose value is set
// through its Completer; delegate holds the state.
package completion;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Cancelling here only cancels the delegate; AndroidX's future also notifies its completer's
 * cancellation listeners.
 */
public final class ResolvableFuture implements ListenableFuture<Object> {
    public final SettableFuture<Object> delegate = SettableFuture.create();
    public Object tag;

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return "ResolvableFuture[tag=" + tag + ", " + delegate + "]";
    }
}
