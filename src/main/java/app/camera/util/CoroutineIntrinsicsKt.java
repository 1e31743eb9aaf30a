package app.camera.util;

public abstract class CoroutineIntrinsicsKt {

    /**
     * A BaseContinuation builds its own continuation through create. Any other block is wrapped,
     * and the context-free wrapper is used only when the context is empty.
     */
    public static coroutine.ContinuationHandle createCoroutine(coroutine.ContinuationHandle startCompletion, coroutine.ContinuationHandle completion, functions.TwoArgFunction block) {
        coroutine.ContinuationHandle coroutineCreateCoroutineUnintercepted;
        runtime.Intrinsics.checkNotNullParameter(block, "<this>");
        if (block instanceof coroutineimpl.BaseContinuation) {
            coroutineCreateCoroutineUnintercepted = ((coroutineimpl.BaseContinuation) block).create(completion, startCompletion);
        } else {
            coroutine.ExecutionContext context = completion.getContext();
            coroutineCreateCoroutineUnintercepted = context == coroutine.EmptyExecutionContext.INSTANCE ? new coroutinewrap.CreatedContinuation(completion, startCompletion, block) : new coroutinewrap.CreatedContextContinuation(completion, context, block, startCompletion);
        }
        return coroutineCreateCoroutineUnintercepted;
    }

    public static coroutine.ContinuationHandle intercepted(coroutine.ContinuationHandle intercepted) {
        runtime.Intrinsics.checkNotNullParameter(intercepted, "<this>");
        // Handles that are not InterceptableContinuation are returned unchanged.
        coroutineimpl.InterceptableContinuation impl = intercepted instanceof coroutineimpl.InterceptableContinuation ? (coroutineimpl.InterceptableContinuation) intercepted : null;
        // The intercepted continuation is computed once and cached on the instance.
        if (impl != null && (intercepted = impl.intercepted) == null) {
            // With no interceptor in the context, the continuation is its own intercepted form.
            // That result is cached too, so the lookup runs once.
            coroutine.Interceptor interceptor = (coroutine.Interceptor) impl.getContext().get(coroutine.InterceptorKey.INSTANCE);
            if (interceptor != null) {
                intercepted = new dispatchimpl.DispatchedHandle((dispatch.Dispatcher) interceptor, impl);
            } else {
                intercepted = impl;
            }
            impl.intercepted = intercepted;
        }
        return intercepted;
    }

    /**
     * Invokes block at once on the calling thread with receiver and a wrapped completion, and
     * returns whatever block returns.
     */
    public static Object startCoroutine(functions.TwoArgFunction block, Object receiver, coroutine.ContinuationHandle completion) {
        runtime.Intrinsics.checkNotNullParameter(block, "<this>");
        coroutine.ExecutionContext context = completion.getContext();
        coroutineimpl.BaseContinuation wrapped;
        if (context == coroutine.EmptyExecutionContext.INSTANCE) {
            wrapped = new coroutinewrap.StartedContinuation(completion);
        } else {
            wrapped = new coroutinewrap.StartedContextContinuation(completion, context);
        }
        // Throws unless block takes exactly two arguments.
        runtime.TypeChecks.checkFunctionArity(2, block);
        return block.invoke(receiver, wrapped);
    }
}
