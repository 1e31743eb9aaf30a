// Stand-in for Firebase Sessions' event type, written by its number.
package sessions;

public enum SessionEventType {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int number;

    SessionEventType(int number) {
        this.number = number;
    }
}
