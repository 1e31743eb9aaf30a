/*
 * Drives coroutine continuations by hand. Each test passes a Done that records the result it is
 * resumed with. Blocks capture their inner continuation through save or the saved slot and report
 * that they suspended. The test then resumes that continuation itself, checking that the value
 * reaches the right owner and that any mutex taken along the way is released.
 */
package app.coroutine;

import static org.junit.Assert.*;

import B0.S_2;
import B0.z0_2;
import app.camera.util.CoroutineIntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeCoroutineTest {
    /**
     * A suspend block returns this marker to tell its caller that it suspended and will resume the
     * continuation later.
     */
    static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    /**
     * A one-slot holder through which lambdas pass the captured continuation back to the test;
     * each capture overwrites the previous one.
     */
    final Continuation[] saved = new Continuation[1];

    /**
     * A terminal continuation that only stores the object it was resumed with, so assertions read
     * result directly.
     */
    public static final class Done implements Continuation<Object> {
        final CoroutineContext context;
        public Object result;

        public Done(CoroutineContext context) {
            this.context = context;
        }

        public Done() {
            this(EmptyCoroutineContext.INSTANCE);
        }

        public CoroutineContext getContext() {
            return context;
        }

        public void resumeWith(Object r) {
            result = r;
        }
    }

    /**
     * Always suspends: keeps cont for a later manual resume and returns the marker.
     */
    private Object save(Object cont) {
        saved[0] = (Continuation) cont;
        return SUSPENDED;
    }

    @Test
    public void continuationsResumeTheirOwners() {
        z0_2 coordinator = new z0_2();
        Done a = new Done();
        // The test expects the mutex to stay locked while the block is suspended, and to be free
        // once the saved continuation is resumed with "done".
        assertSame(SUSPENDED, coordinator.b((locked, cont) -> save(cont), a));
        assertTrue(saved[0] instanceof SuspendContinuationA && coordinator.mutex.isLocked());
        saved[0].resumeWith("done");
        assertEquals("done", a.result);
        assertFalse(coordinator.mutex.isLocked());

        S_2 store = new S_2(this::save);
        Done b = new Done(), c = new Done(), d = new Done();
        // Both calls suspend on the same pending value. One resume with v1 completes b with v1 and
        // c with the lambda's v1+1. A later read then returns v1+1 at once, so the transformed
        // value replaced the stored one.
        assertSame(SUSPENDED, S_2.c(store, (v, cont) -> v + "+1", c));
        assertSame(SUSPENDED, S_2.b(store, b));
        assertTrue(saved[0] instanceof SuspendContinuationB);
        saved[0].resumeWith("v1");
        assertEquals("v1", b.result);
        assertEquals("v1+1", c.result);
        assertEquals("v1+1", S_2.b(store, new Done()));
        assertSame(SUSPENDED, S_2.d(store, d));
        assertTrue(saved[0] instanceof SuspendContinuationD);
        saved[0].resumeWith("v2");
        assertEquals("v2", d.result);
        // After d is resumed, store.mutex must be unlocked again.
        assertFalse(store.mutex.isLocked());
    }

    @Test
    public void suspendLambdaRunsThroughCreate() {
        Done done = new Done();
        // With a SuspendLambda, createCoroutine must return a SuspendLambda instance rather than a
        // generic wrapper; resuming it with Unit runs it to completion and delivers Unit to done.
        Continuation created = CoroutineIntrinsicsKt.createCoroutine(done, done, new SuspendLambda(2, null));
        assertTrue(created instanceof SuspendLambda);
        created.resumeWith(Unit.INSTANCE);
        assertSame(Unit.INSTANCE, done.result);
        // Calling invoke directly completes synchronously and returns Unit instead of the
        // suspension marker.
        assertSame(Unit.INSTANCE, new SuspendLambda(2, null).invoke(null, done));
    }

    @Test
    public void intrinsicsCreateInterceptAndStartPlainBlocks() {
        // A block that never suspends: it records its continuation and returns its receiver as the
        // result.
        Function2 block = (receiver, cont) -> {
            saved[0] = (Continuation) cont;
            return receiver;
        };
        for (CoroutineContext context : new CoroutineContext[]{EmptyCoroutineContext.INSTANCE, Dispatchers.getUnconfined()}) {
            Done done = new Done(context);
            Continuation created = CoroutineIntrinsicsKt.createCoroutine(done, done, block);
            Continuation intercepted = CoroutineIntrinsicsKt.intercepted(created);
            // With no interceptor in the context, intercepted returns the same object, while the
            // Unconfined dispatcher wraps it. Repeated calls return the cached wrapper, and a
            // plain Done comes back unchanged.
            assertEquals(context == EmptyCoroutineContext.INSTANCE, intercepted == created);
            assertSame(intercepted, CoroutineIntrinsicsKt.intercepted(created));
            assertSame(done, CoroutineIntrinsicsKt.intercepted(done));
            intercepted.resumeWith(Unit.INSTANCE);
            // The receiver passed was done itself, so done is resumed with itself.
            assertSame(done, done.result);
            Done started = new Done(context);
            // startCoroutine returns the block's immediate value "s". The captured continuation
            // still forwards a later resume to started.
            assertEquals("s", CoroutineIntrinsicsKt.startCoroutine(block, "s", started));
            saved[0].resumeWith("later");
            assertEquals("later", started.result);
        }
    }
}
