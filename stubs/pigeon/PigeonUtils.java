// Stand-in for the pigeon reply envelopes: [result] on success, [code, message, details] on error.
package pigeon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PigeonUtils {
    private PigeonUtils() {
    }

    public static List<Object> wrapResult(Object result) {
        return Collections.singletonList(result);
    }

    public static List<Object> wrapError(Throwable error) {
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause());
    }

    public static long id(Object arg) {
        return ((Number) arg).longValue();
    }
}
