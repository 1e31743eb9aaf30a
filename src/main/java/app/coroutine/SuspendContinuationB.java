/*
 * Resume state for S_2.b: on resume it saves the result, sets the sign bit of state while keeping
 * the bits below, and re-enters S_2.b with itself.
 */
package app.coroutine;

import B0.S_2;

public final class SuspendContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    public kotlinx.coroutines.sync.Mutex caller;
    public final S_2 owner;
    public S_2 dispatcher;
    public int state;
    public Object result;
    
    public SuspendContinuationB(S_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return S_2.b(owner, this);
    }
}
