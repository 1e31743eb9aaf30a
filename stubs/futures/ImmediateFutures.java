// Stand-in for CameraX's Futures.immediateFuture(null): a future already complete with null.
package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFutures {
    public static final ListenableFuture NULL_FUTURE = Futures.immediateFuture(null);

    private ImmediateFutures() {
    }
}
