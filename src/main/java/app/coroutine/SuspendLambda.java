package app.coroutine;

import app.camera.util.x3_2;

/**
 * Each call to c builds a fresh instance through k, so no state carries over between calls. The
 * collector is never captured.
 */
public final class SuspendLambda extends Y4.j_2 implements f5.p_2 {
    @Override
    public final Object c(Object obj, Object obj2) {
        t5.f_2 collector = (t5.f_2) obj;
        SuspendLambda lambda = (SuspendLambda) k((W4.d_2) obj2, collector);
        S4.l_2 unit = S4.l_2.a;
        lambda.m(unit);
        return unit;
    }
    
    @Override
    public final W4.d_2 k(W4.d_2 completion, Object obj) {
        return new SuspendLambda(2, completion);
    }
    
    @Override
    public final Object m(Object obj) {
        // This body finishes in a single step and never suspends, so it always returns Unit.
        X4.a_2 coroutineSuspended = X4.a_2.COROUTINE_SUSPENDED;
        x3_2.c(obj);
        return S4.l_2.a;
    }
    
    public SuspendLambda(int i, W4.d_2 completion) {
        super(i, completion);
    }
}
