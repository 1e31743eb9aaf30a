// Stand-in for the Flutter embedding's EventChannel.EventSink: a(event) sends one event to the listener.
package A4;

public interface h {
    void a(Object event);
}
