// Stand-in for kotlinx-coroutines-android's HandlerContext (its handler is private there): a
// dispatcher that runs blocks on an Android Handler (c) and resumes delayed coroutines from it. A
// cancelled delay takes its runnable off the handler (ResultDispatcher kind 4).
package r5;

import android.os.Handler;

import app.capture.ResultDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

public final class a_2 extends CoroutineDispatcher implements Delay {
    public final Handler c;

    public a_2(Handler handler) {
        this.c = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The result of post is ignored here; kotlinx-coroutines instead cancels the job and
        // dispatches the block elsewhere when the handler's looper has quit.
        c.post(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        Runnable block = () -> continuation.resumeUndispatched(this, Unit.INSTANCE);
        c.postDelayed(block, Math.min(timeMillis, 4611686018427387903L));
        continuation.invokeOnCancellation(new ResultDispatcher(this, 4, block));
    }

    @Override
    public Object delay(long time, Continuation continuation) {
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
