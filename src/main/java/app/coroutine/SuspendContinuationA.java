/*
 * Resume state for a suspend call in z0_2.b: invokeSuspend stores the incoming result, sets the
 * top bit of state and calls b again with this continuation.
 */
package app.coroutine;

import B0.z0_2;

public final class SuspendContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    public kotlinx.coroutines.sync.Mutex caller;
    public boolean delegated;
    public final z0_2 owner;
    public int state;
    public Object result;
    
    public SuspendContinuationA(z0_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
