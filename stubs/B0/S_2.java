// Stand-in for AndroidX DataStore's single-process store: one value read from its source by a
// suspending reader, guarded by a mutex. b gives the value (reading it first if not read yet), d
// reads it again from the source, c updates it with a suspending transform once it has been read.
package B0;

import app.coroutine.SuspendContinuationB;
import app.coroutine.SuspendContinuationC;
import app.coroutine.SuspendContinuationD;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class S_2 {
    public final Mutex mutex = MutexKt.Mutex(false);
    // Completed with the value once it has been read from the source.
    public final CompletableDeferred ready = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
    // suspend () -> value
    public final Function1 reader;
    public volatile Object data;

    public S_2(Function1 reader) {
        this.reader = reader;
    }

    private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    // The current value, read from the source under the lock if it has not been read yet.
    public static Object b(S_2 owner, Continuation continuation) {
        SuspendContinuationB frame;
        if (continuation instanceof SuspendContinuationB && (((SuspendContinuationB) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuationB) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuationB(owner, continuation);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.caller = owner.mutex;
                frame.dispatcher = owner;
                frame.state = 1;
                if (owner.mutex.lock(null, frame) == SUSPENDED) {
                    return SUSPENDED;
                }
                // fall through: the lock was free
            case 1:
                ResultKt.throwOnFailure(result);
                try {
                    if (frame.dispatcher.ready.isCompleted()) {
                        frame.caller.unlock(null);
                        return frame.dispatcher.data;
                    }
                    frame.state = 2;
                    result = frame.dispatcher.reader.invoke(frame);
                    if (result == SUSPENDED) {
                        return SUSPENDED;
                    }
                } catch (Throwable t) {
                    frame.caller.unlock(null);
                    throw t;
                }
                return store(frame.dispatcher, frame.caller, result);
            case 2:
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable t) {
                    frame.caller.unlock(null);
                    throw t;
                }
                return store(frame.dispatcher, frame.caller, result);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    // Updates the value with transform (suspend (value) -> new value) under the lock, once the
    // value has been read by b or d.
    public static Object c(S_2 owner, Function2 transform, Continuation continuation) {
        SuspendContinuationC frame;
        if (continuation instanceof SuspendContinuationC && (((SuspendContinuationC) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuationC) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuationC(owner, continuation);
        }
        Object result = frame.input;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.dispatcher = owner;
                frame.value = transform;
                frame.scope = owner.ready;
                frame.state = 1;
                // Only b or d complete ready, so a c that is never preceded by one of them stays
                // suspended, while AndroidX DataStore's updateData reads the value itself first.
                if (frame.scope.await(frame) == SUSPENDED) {
                    return SUSPENDED;
                }
                // fall through: the value was read already
            case 1:
                ResultKt.throwOnFailure(result);
                frame.state = 2;
                if (frame.dispatcher.mutex.lock(null, frame) == SUSPENDED) {
                    return SUSPENDED;
                }
                // fall through: the lock was free
            case 2:
                ResultKt.throwOnFailure(result);
                try {
                    frame.state = 3;
                    result = ((Function2) frame.value).invoke(frame.dispatcher.data, frame);
                    if (result == SUSPENDED) {
                        return SUSPENDED;
                    }
                } catch (Throwable t) {
                    frame.dispatcher.mutex.unlock(null);
                    throw t;
                }
                break;
            case 3:
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable t) {
                    frame.dispatcher.mutex.unlock(null);
                    throw t;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The new value is kept only in memory, while AndroidX DataStore's updateData also writes
        // it to its file when it differs from the current one.
        frame.dispatcher.data = result;
        frame.dispatcher.mutex.unlock(null);
        return result;
    }

    // Reads the value again from the source under the lock.
    public static Object d(S_2 owner, Continuation continuation) {
        SuspendContinuationD frame;
        if (continuation instanceof SuspendContinuationD && (((SuspendContinuationD) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuationD) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuationD(owner, continuation);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.caller = owner.mutex;
                frame.dispatcher = owner;
                frame.state = 1;
                if (owner.mutex.lock(null, frame) == SUSPENDED) {
                    return SUSPENDED;
                }
                // fall through: the lock was free
            case 1:
                ResultKt.throwOnFailure(result);
                try {
                    frame.state = 2;
                    result = frame.dispatcher.reader.invoke(frame);
                    if (result == SUSPENDED) {
                        return SUSPENDED;
                    }
                } catch (Throwable t) {
                    frame.caller.unlock(null);
                    throw t;
                }
                break;
            case 2:
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable t) {
                    frame.caller.unlock(null);
                    throw t;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return store(frame.dispatcher, frame.caller, result);
    }

    private static Object store(S_2 store, Mutex lock, Object value) {
        store.data = value;
        store.ready.complete(value);
        lock.unlock(null);
        return value;
    }
}
