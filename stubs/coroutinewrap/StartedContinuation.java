// Stand-in for the Kotlin runtime's wrapper (private there) that a block started in place gets as
// its continuation, for a completion with no context: whatever the block resumes it with goes on
// to the completion.
package coroutinewrap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class StartedContinuation extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public StartedContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
