/*
 * Adapts a Kotlin one-argument callback to a Flutter result, so the value a pending call ends with
 * becomes the reply's success.
 */
package app.capture;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success callback whose behaviour depends on kind. Kind 0: SessionService's answer to a pending
 * prepareSession, handed on as the reply's success value.
 */
public final class SessionReadyCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public SessionReadyCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // Every kind takes this branch, not only 0, and passes the value through unchanged.
        switch (kind) {
            default:
                ((MethodChannel.Result) target).success(value);
                return Unit.INSTANCE;
        }
    }
}
