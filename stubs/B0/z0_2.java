// Stand-in for AndroidX DataStore's single-process coordinator: b runs a suspending block with the
// lock held if the lock was free (the block is told whether it got it) and releases it afterwards,
// also when the block fails.
package B0;

import app.coroutine.SuspendContinuationA;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class z0_2 {
    public final Mutex mutex = MutexKt.Mutex(false);

    // block: suspend (Boolean locked) -> T; null when resumed through the continuation.
    public final Object b(Function2 block, Continuation continuation) {
        SuspendContinuationA frame;
        if (continuation instanceof SuspendContinuationA && (((SuspendContinuationA) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuationA) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuationA(this, continuation);
        }
        Object result = frame.result;
        Mutex lock;
        boolean locked;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                lock = mutex;
                locked = lock.tryLock(null);
                try {
                    frame.caller = lock;
                    frame.delegated = locked;
                    frame.state = 1;
                    result = block.invoke(Boolean.valueOf(locked), frame);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                } catch (Throwable t) {
                    if (locked) {
                        lock.unlock(null);
                    }
                    throw t;
                }
                break;
            case 1:
                lock = frame.caller;
                locked = frame.delegated;
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable t) {
                    if (locked) {
                        lock.unlock(null);
                    }
                    throw t;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (locked) {
            lock.unlock(null);
        }
        return result;
    }
}
