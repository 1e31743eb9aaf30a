package app.coroutine;

import B0.z0_2;

/**
 * Continuation for a suspending call on owner; state and result are saved here between
 * resumptions.
 */
public final class SuspendContinuationA extends Y4.c_2 {
    
    public y5.c_2 caller;
    public boolean delegated;
    public final z0_2 owner;
    public int state;
    public Object result;
    
    public SuspendContinuationA(z0_2 owner, Y4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object m(Object result) {
        this.result = result;
        // The sign bit flags a resumption; the lower bits keep the step already reached.
        state |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
