// Stand-in for the completion callback of kotlinx-coroutines' Task.await (kind 4 of the merged
// class): resumes the waiting coroutine with the task's outcome.
package adapters;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import tasks.PendingTask;

public final class ContinuationResumer {
    public final Object target;
    public final int kind;

    public ContinuationResumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onComplete(PendingTask task) {
        CancellableContinuation continuation = (CancellableContinuation) target;
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.canceled) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
