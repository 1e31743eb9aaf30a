// Stand-in for Play services' completion-listener record: runs its callback on its executor once
// the task has completed.
package tasks;

import adapters.ContinuationResumer;

import java.util.concurrent.Executor;

public final class CompletionListener {
    public final Executor executor;
    public final ContinuationResumer callback;

    public CompletionListener(Executor executor, ContinuationResumer callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void onComplete(PendingTask task) {
        executor.execute(() -> callback.onComplete(task));
    }
}
