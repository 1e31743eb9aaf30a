/*
 * A mutable box holding a single value; volatile makes each write visible to the next read on any
 * thread.
 */
package app.coroutine;

/** Holds the current value of a piece of state; readers see the latest value set. */
public final class StateHolder {
    public volatile Object value;

    public StateHolder(Object value) {
        this.value = value;
    }
}
