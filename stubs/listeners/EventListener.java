// Stand-in for the listener that receives a source's events.
package listeners;

import events.Event;

public interface EventListener {
    void onEvent(Event event);
}
