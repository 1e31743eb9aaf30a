// Stand-in for the Kotlin runtime's wrapper (private there) that a block started in place gets as
// its continuation, for a completion with a context: whatever the block resumes it with goes on to
// the completion.
package coroutinewrap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class StartedContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StartedContextContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
