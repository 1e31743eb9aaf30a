// Stand-in for CameraX's Futures.makeTimeoutFuture (kind 2: a wait that gives up answers null):
// the completer takes the wrapped future's outcome, or null when the time runs out first (the
// wrapped future is then cancelled).
package timeout;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import completion.Completer;
import completion.CompleterResolver;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture implements CompleterResolver {
    public final int kind;
    public final long timeoutMillis;
    public final ListenableFuture future;
    public final ScheduledExecutorService scheduler;

    public TimeoutFuture(int kind, long timeoutMillis, ListenableFuture future, ScheduledExecutorService scheduler) {
        this.kind = kind;
        this.timeoutMillis = timeoutMillis;
        this.future = future;
        this.scheduler = scheduler;
    }

    @Override
    public Object resolveCompleter(Completer completer) {
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            if (!future.isDone()) {
                // Answers null on timeout whatever the kind, whereas CameraX's makeTimeoutFuture
                // answers the timeout value it is given, or fails with a TimeoutException where it
                // is given none.
                completer.set(null);
                future.cancel(false);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        future.addListener(() -> {
            timer.cancel(false);
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, MoreExecutors.directExecutor());
        return "TimeoutFuture[" + timeoutMillis + " ms]";
    }
}
