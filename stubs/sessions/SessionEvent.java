// Stand-in for Firebase Sessions' session event: its type and the session it belongs to.
package sessions;

/**
 * Has no application info or data-collection status, unlike Firebase's event.
 */
public final class SessionEvent {
    public final SessionEventType eventType;
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;

    public SessionEvent(SessionEventType eventType, String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
    }
}
