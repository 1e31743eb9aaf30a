// Stand-in for a source of events: holds the listener its events are forwarded to.
package sources;

public final class EventSource {
    public final Object listener;

    public EventSource(Object listener) {
        this.listener = listener;
    }
}
