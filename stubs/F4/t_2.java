// Stand-in for the instance manager API's companion: b = its codec, made on first use.
package F4;

import kotlin.Lazy;
import kotlin.LazyKt;

import pigeon.PigeonCodec;

public final class t_2 {
    public static final Lazy<PigeonCodec> b = LazyKt.lazy(() -> new PigeonCodec(0));

    private t_2() {
    }
}
