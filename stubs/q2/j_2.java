// Stand-in for Play services' TaskCompletionSource: owns a task and completes it.
package q2;

import tasks.PendingTask;

public final class j_2 {
    public final PendingTask a = new PendingTask();

    /** Completes the task with result unless it has completed already. */
    public final boolean d(Object result) {
        return a.trySetResult(result);
    }
}
