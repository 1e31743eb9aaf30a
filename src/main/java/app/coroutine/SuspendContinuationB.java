package app.coroutine;

import B0.S_2;

public final class SuspendContinuationB extends Y4.c_2 {
    
    /**
     * Continuation for the suspending S_2.b call; owner is passed back in on each resumption.
     */
    public y5.c_2 caller;
    public final S_2 owner;
    public S_2 dispatcher;
    public int state;
    public Object result;
    
    public SuspendContinuationB(S_2 owner, Y4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object m(Object result) {
        this.result = result;
        // The sign bit marks re-entry, while the lower bits still hold the step reached.
        state |= Integer.MIN_VALUE;
        return S_2.b(owner, this);
    }
}
