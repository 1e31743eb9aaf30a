// Stand-in for the pigeon reply envelopes: [result] on success, [code, message, details] on error.
package pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PigeonUtils {
    private PigeonUtils() {
    }

    /** Runs the call and answers the reply with its result, or with the error it threw. */
    public static void answer(BasicMessageChannel.Reply reply, Callable<Object> call) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(call.call());
        } catch (Throwable error) {
            // Unlike pigeon, the details lack the stack trace, and errors that carry their own
            // code are not unwrapped.
            wrapped = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause());
        }
        reply.reply(wrapped);
    }

    public static long id(Object arg) {
        return ((Number) arg).longValue();
    }
}
