package session;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * Carries session events to the Dart listener: sent to the sink when one listens, else queued
 * until ScreenAnnotationPlugin flushes the queue on listen. Both fields are guarded by INSTANCE.
 */
public final class EventRelay {
    public static final EventRelay INSTANCE = new EventRelay();

    public static A4.h sink;

    public static final ArrayDeque<Map<String, Object>> pendingEvents = new ArrayDeque<>();

    private EventRelay() {
    }

    public final void send(Map<String, Object> event) {
        synchronized (this) {
            if (sink != null) {
                sink.a(event);
            } else {
                pendingEvents.addLast(event);
            }
        }
    }
}
