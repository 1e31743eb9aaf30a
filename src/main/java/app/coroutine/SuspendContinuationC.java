/*
 * Continuation for S_2.c: invokeSuspend keeps the resumed value in input, ORs Integer.MIN_VALUE
 * into state and calls S_2.c again with a null second argument and this continuation.
 */
package app.coroutine;

import B0.S_2;

public final class SuspendContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    public final S_2 owner;
    public S_2 dispatcher;
    public kotlinx.coroutines.CompletableDeferred scope;
    public Object value;
    public int state;
    public Object input;
    
    public SuspendContinuationC(S_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        state |= Integer.MIN_VALUE;
        return S_2.c(owner, null, this);
    }
}
