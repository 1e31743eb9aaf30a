// Stand-in for CameraX callbacks the shrinker merged into one Runnable with a kind. Kind 19: drop the
// finished result waiter from the callback registry. Kind 20: fetch the data and complete with it.
// Kind 25: the camera shutdown is over, complete its future.
package tasks;

import capture.CaptureCallbackRegistry;
import capture.ResultWaiter;
import completion.Completer;
import plugin.DataFetcher;

public final class CallbackTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public CallbackTask(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                ((CaptureCallbackRegistry) target).remove((ResultWaiter) extra);
                return;
            case 20:
                try {
                    ((Completer) extra).set(((DataFetcher) target).source.call());
                } catch (Exception e) {
                    ((Completer) extra).setException(e);
                }
                return;
            default:
                ((Completer) extra).set(null);
        }
    }
}
