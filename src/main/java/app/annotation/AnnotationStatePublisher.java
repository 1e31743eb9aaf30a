/*
 * Turns the current AnnotationState into a plain map and hands it to EventRelay, so each publish
 * sends one full snapshot rather than a change. The holder's value is read once at the start, so
 * every key in the event comes from the same state even if another thread stores a new one
 * meanwhile.
 */
package app.annotation;

import java.util.HashMap;

import app.coroutine.StateHolder;

import session.EventRelay;

/**
 * Sends the session state to Dart as a map event on pnotes_screen_annotation_events: "id",
 * "phase" (its name) and, once ended, "result" as a map of "status" (its name), "id" and "path".
 */
public final class AnnotationStatePublisher {
    public static final AnnotationStatePublisher INSTANCE = new AnnotationStatePublisher();

    private AnnotationStatePublisher() {
    }

    public final void publish(StateHolder state) {
        AnnotationState current = (AnnotationState) state.value;
        HashMap<String, Object> event = new HashMap<>();
        event.put("id", current.id);
        event.put("phase", current.phase.name());
        if (current.result != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("status", current.result.status.name());
            result.put("id", current.result.id);
            result.put("path", current.result.path);
            event.put("result", result);
        } else {
            // The key is still put with null, so every event carries all three keys.
            event.put("result", null);
        }
        EventRelay.INSTANCE.send(event);
    }
}
