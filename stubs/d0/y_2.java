// Stand-in for CameraX's EncoderImpl, the parts its codec callbacks reach: a = log tag, G = state
// (1 configured, 2 started, 3 paused, 4 stopping, 5 pending start, 6 pending start paused,
// 7 pending release, 8 error, 9 released), l = free input buffer indexes; d() hands free indexes to
// waiting input buffer requests.
package d0;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.IntConsumer;

public final class y_2 {
    public final String a;
    public int G = 1;
    public final Queue<Integer> l = new ArrayDeque<>();
    public final Queue<IntConsumer> pendingRequests = new ArrayDeque<>();
    public boolean sourceStopped;

    public y_2(String tag) {
        this.a = tag;
    }

    public void d() {
        while (!l.isEmpty() && !pendingRequests.isEmpty()) {
            pendingRequests.poll().accept(l.poll());
        }
    }

    public void signalSourceStopped() {
        sourceStopped = true;
    }

    public void release() {
        G = 9;
        l.clear();
        pendingRequests.clear();
    }
}
