/*
 * Lets a Kotlin coroutine wait for a PendingTask and get back its result or its failure. awaitTask
 * answers at once for a completed task; otherwise it registers a listener that resumes a
 * cancellable continuation. Failures, including checked ones, are rethrown through sneakyThrow.
 */
package app.camera.util;

import adapters.ContinuationResumer;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import com.google.common.util.concurrent.MoreExecutors;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import tasks.CompletionListener;
import tasks.PendingTask;

public abstract class TaskAwaitUtils {
   public static final Object awaitTask(PendingTask task, Continuation continuation) {
      try {
         // A finished task is checked in this order: its exception first, then cancellation as a
         // CancellationException, and only then its result.
         if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
               throw exception;
            } else {
               if (task.canceled) {
                  StringBuilder message = new StringBuilder("Task ");
                  message.append(task);
                  message.append(" was cancelled normally.");
                  throw new CancellationException(message.toString());
               } else {
                  return task.getResult();
               }
            }
         } else {
            // The continuation is intercepted so that it resumes on the coroutine's dispatcher.
            // The direct executor runs the resumer on the thread that completes the task.
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(CoroutineIntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            Executor executor = MoreExecutors.directExecutor();
            ContinuationResumer resumer = new ContinuationResumer(cancellable, 4);
            task.listeners.add(new CompletionListener(executor, resumer));
            // This call comes after the listener is added, so a task that is already done can
            // still reach that listener.
            task.notifyIfComplete();
            // getResult returns the value if the continuation has already resumed, otherwise the
            // COROUTINE_SUSPENDED marker that tells the caller to suspend.
            Object result = cancellable.getResult();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Indices 0 to 5 map to index + 1; anything else gives 1.
    */
   public static int lookupOneBased(int index) {
      int[] values = new int[]{1, 2, 3, 4, 5, 6};

      for(int position = 0; position < 6; ++position) {
         int value = values[position];
         if (value == 0) {
            throw null;
         }

         if (value - 1 == index) {
            return value;
         }
      }

      return 1;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
