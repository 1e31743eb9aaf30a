/*
 * A suspend lambda taking a flow collector that does no work: invoke creates a fresh instance,
 * runs its body once with Unit and returns Unit.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each call to invoke builds a fresh instance through create, so no state carries over between calls. The
 * collector is never captured.
 */
public final class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlowCollector collector = (FlowCollector) obj;
        SuspendLambda lambda = (SuspendLambda) create(collector, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is not used; invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The 2 passed to super is the lambda's arity, matching Function2.
        return new SuspendLambda(2, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit passes through; only a failed result handed in on resume is rethrown here.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
    
    public SuspendLambda(int i, Continuation completion) {
        super(i, completion);
    }
}
