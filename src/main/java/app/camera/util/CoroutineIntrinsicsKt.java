/*
 * Builds and starts coroutines from two-argument suspend blocks. createCoroutine returns a
 * continuation for the block, intercepted asks a ContinuationImpl for its dispatched form, and
 * startCoroutine runs the block at once on the calling thread. Outside the compiled-lambda path of
 * createCoroutine, an identity check of the completion's context against EmptyCoroutineContext
 * chooses which wrapper type is used.
 */
package app.camera.util;

public abstract class CoroutineIntrinsicsKt {

    public static kotlin.coroutines.Continuation createCoroutine(kotlin.coroutines.Continuation startCompletion, kotlin.coroutines.Continuation completion, kotlin.jvm.functions.Function2 block) {
        kotlin.coroutines.Continuation coroutineCreateCoroutineUnintercepted;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "<this>");
        if (block instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
            // A compiled suspend lambda creates a fresh instance of itself from startCompletion
            // and completion, so no wrapper is needed.
            coroutineCreateCoroutineUnintercepted = ((kotlin.coroutines.jvm.internal.BaseContinuationImpl) block).create(startCompletion, completion);
        } else {
            kotlin.coroutines.CoroutineContext context = completion.getContext();
            // Other function objects are wrapped; because the check is by identity, only the
            // EmptyCoroutineContext singleton selects the context-free wrapper.
            coroutineCreateCoroutineUnintercepted = context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE ? new coroutinewrap.CreatedContinuation(completion, startCompletion, block) : new coroutinewrap.CreatedContextContinuation(completion, context, block, startCompletion);
        }
        return coroutineCreateCoroutineUnintercepted;
    }

    public static kotlin.coroutines.Continuation intercepted(kotlin.coroutines.Continuation intercepted) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intercepted, "<this>");
        // Any continuation that is not a ContinuationImpl is returned unchanged.
        kotlin.coroutines.jvm.internal.ContinuationImpl impl = intercepted instanceof kotlin.coroutines.jvm.internal.ContinuationImpl ? (kotlin.coroutines.jvm.internal.ContinuationImpl) intercepted : null;
        // The intercepted continuation is computed once and cached on the instance. With no
        // interceptor in the context, the continuation is its own intercepted form.
        if (impl != null) {
            intercepted = impl.intercepted();
        }
        return intercepted;
    }

    public static Object startCoroutine(kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "<this>");
        kotlin.coroutines.CoroutineContext context = completion.getContext();
        kotlin.coroutines.jvm.internal.BaseContinuationImpl wrapped;
        if (context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            wrapped = new coroutinewrap.StartedContinuation(completion);
        } else {
            wrapped = new coroutinewrap.StartedContextContinuation(completion, context);
        }
        // Checks that block is a function of arity two before the direct invoke.
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        // Runs the block synchronously; the return value is the block's result, or the
        // coroutine-suspended marker if it suspended.
        return block.invoke(receiver, wrapped);
    }
}
