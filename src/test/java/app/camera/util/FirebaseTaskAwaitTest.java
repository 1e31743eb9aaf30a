/*
 * Checks that TaskAwaitUtils.awaitTask turns a PendingTask into a suspending call: it returns the
 * task's result, rethrows its exception, or throws CancellationException, whether the task was
 * already complete or completes while awaited. Each await runs inside runBlocking on the test
 * thread. whenAwaited completes the task from a second thread only after the awaiting side has
 * registered a listener, so the resume path is exercised. A last test pins the index mapping of
 * lookupOneBased.
 */
package app.camera.util;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTaskAwaitTest {
    /**
     * Blocks the calling thread in runBlocking until awaitTask resumes, so the return value is the
     * task's result and a failure surfaces as a thrown exception; the raw Continuation cast
     * bridges the lambda's continuation parameter type.
     */
    private static Object await(PendingTask task) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> TaskAwaitUtils.awaitTask(task, (Continuation) continuation));
    }

    /**
     * The helper thread busy-waits until the task holds at least one listener, which happens only
     * once awaitTask has subscribed; completing any earlier would hit the already-complete path
     * instead of the resume path.
     */
    private static void whenAwaited(PendingTask task, Runnable complete) {
        new Thread(() -> {
            while (task.listeners.isEmpty()) {
                Thread.onSpinWait();
            }
            complete.run();
        }).start();
    }

    @Test(timeout = 10000)
    public void pendingTaskResumesTheAwaitingCoroutine() throws Exception {
        PendingTask task = new PendingTask();
        whenAwaited(task, () -> task.trySetResult("done"));
        // The 10-second test timeout catches an await that is never resumed.
        assertEquals("done", await(task));
    }

    @Test(timeout = 10000)
    public void failuresAndCancellationAreThrown() throws Exception {
        PendingTask done = new PendingTask();
        done.trySetResult(5);
        // An already-complete task returns at once: 5 comes back as the boxed Integer.
        assertEquals(5, await(done));
        IOException failure = new IOException("offline");
        PendingTask failed = new PendingTask();
        // Writing exception and complete directly builds a task that is already failed; assertSame
        // shows the very same IOException instance is rethrown, not a wrapper.
        failed.exception = failure;
        failed.complete = true;
        assertSame(failure, assertThrows(IOException.class, () -> await(failed)));
        PendingTask canceled = new PendingTask();
        // A canceled, complete task surfaces as CancellationException whose message ends with the
        // fixed "was cancelled normally." text.
        canceled.canceled = true;
        canceled.complete = true;
        assertTrue(assertThrows(CancellationException.class, () -> await(canceled)).getMessage().endsWith("was cancelled normally."));
        PendingTask failsLater = new PendingTask();
        // The fields are written before notifyIfComplete so that the listener, when it fires, sees
        // a complete task holding the failure.
        whenAwaited(failsLater, () -> {
            failsLater.exception = failure;
            failsLater.complete = true;
            failsLater.notifyIfComplete();
        });
        assertSame(failure, assertThrows(IOException.class, () -> await(failsLater)));
    }

    @Test
    public void lookupOneBasedMapsIndexesAndFallsBackToOne() {
        // Indexes 0 to 5 map to 1 to 6 (0 gives 1, 5 gives 6); anything outside that range, such
        // as 6 or -1, falls back to 1.
        assertEquals(1, TaskAwaitUtils.lookupOneBased(0));
        assertEquals(6, TaskAwaitUtils.lookupOneBased(5));
        assertEquals(1, TaskAwaitUtils.lookupOneBased(6));
        assertEquals(1, TaskAwaitUtils.lookupOneBased(-1));
    }
}
