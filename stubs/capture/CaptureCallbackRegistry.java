// Stand-in for CameraX's capture callback set of the repeating request: each capture result is
// handed to the registered waiters on the registry's executor; finished waiters are dropped.
package capture;

import android.hardware.camera2.CaptureResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CaptureCallbackRegistry {
    public final Executor executor;
    private final Set<ResultWaiter> waiters = new LinkedHashSet<>();

    public CaptureCallbackRegistry(Executor executor) {
        this.executor = executor;
    }

    public synchronized void add(ResultWaiter waiter) {
        waiters.add(waiter);
    }

    public synchronized void remove(ResultWaiter waiter) {
        waiters.remove(waiter);
    }

    public synchronized int size() {
        return waiters.size();
    }

    public void onCaptureResult(CaptureResult result) {
        executor.execute(() -> {
            ArrayList<ResultWaiter> current;
            synchronized (this) {
                current = new ArrayList<>(waiters);
            }
            for (ResultWaiter waiter : current) {
                if (waiter.onCaptureResult(result)) {
                    remove(waiter);
                }
            }
        });
    }
}
