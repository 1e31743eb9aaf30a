package app.coroutine;

import B0.S_2;

/**
 * Continuation for S_2.d; dispatcher holds a local across a suspension.
 */
public final class SuspendContinuationD extends Y4.c_2 {
    
    public y5.c_2 caller;
    public S_2 dispatcher;
    public int state;
    public final S_2 owner;
    public Object result;
    
    public SuspendContinuationD(S_2 owner, Y4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object m(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption and keeps the step bits.
        state |= Integer.MIN_VALUE;
        return S_2.d(owner, this);
    }
}
