/*
 * Forwards each event map to the Flutter event sink, or queues it in arrival order while no sink
 * is set.
 */
package session;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * Carries session events to the Dart listener: sent to the sink when one listens, else queued
 * until ScreenAnnotationPlugin flushes the queue on listen. Both fields are guarded by INSTANCE.
 */
public final class EventRelay {
    public static final EventRelay INSTANCE = new EventRelay();

    public static EventChannel.EventSink sink;

    public static final ArrayDeque<Map<String, Object>> pendingEvents = new ArrayDeque<>();

    private EventRelay() {
    }

    public final void send(Map<String, Object> event) {
        // This is always INSTANCE, so the null check and the send or enqueue happen as one step
        // for any code holding the same lock.
        synchronized (this) {
            if (sink != null) {
                sink.success(event);
            } else {
                pendingEvents.addLast(event);
            }
        }
    }
}
