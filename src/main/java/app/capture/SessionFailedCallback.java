/*
 * Adapts a Kotlin two-argument callback to a Flutter result's error, so a failure reported as
 * (code, message) answers the pending call.
 */
package app.capture;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback whose behaviour depends on kind. Kind 0: SessionService's failure to start a
 * pending prepareSession, handed on as the reply's error (code, message).
 */
public final class SessionFailedCallback implements Function2<Object, Object, Unit> {
    public final Object target;
    public final int kind;

    public SessionFailedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object code, Object message) {
        // Every kind takes this branch, not only 0; both arguments must be Strings or the casts
        // throw.
        switch (kind) {
            default:
                ((MethodChannel.Result) target).error((String) code, (String) message, null);
                return Unit.INSTANCE;
        }
    }
}
