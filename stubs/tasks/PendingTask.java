// Stand-in for Play services' Task: completes once with a result, an exception or a cancellation,
// and then runs each queued completion listener once.
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PendingTask {
    public final Queue<CompletionListener> listeners = new ConcurrentLinkedQueue<>();
    public volatile boolean complete;
    public volatile boolean canceled;
    public volatile Object result;
    public volatile Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Returns the field as it is; Play services throws when the task is incomplete, cancelled or
     * failed.
     */
    public Object getResult() {
        return result;
    }

    /** Completes the task with value unless it has completed already; true when this call did. */
    public boolean trySetResult(Object value) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            result = value;
            complete = true;
        }
        notifyIfComplete();
        return true;
    }

    /** Once complete, hands the task to each listener queued so far, each listener once. */
    public void notifyIfComplete() {
        if (!complete) {
            return;
        }
        CompletionListener listener;
        while ((listener = listeners.poll()) != null) {
            listener.onComplete(this);
        }
    }
}
