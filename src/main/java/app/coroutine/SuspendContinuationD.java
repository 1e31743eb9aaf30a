/*
 * Continuation for S_2.d that, when resumed, records the result, sets the top bit of state without
 * clearing the others, and re-enters S_2.d passing itself.
 */
package app.coroutine;

import B0.S_2;

public final class SuspendContinuationD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    public kotlinx.coroutines.sync.Mutex caller;
    public S_2 dispatcher;
    public int state;
    public final S_2 owner;
    public Object result;
    
    public SuspendContinuationD(S_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return S_2.d(owner, this);
    }
}
