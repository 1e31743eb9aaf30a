// Stand-in for Firebase Sessions' JSON encoder of session events: the event type by number and
// the session data as a nested object.
package sessions;

import java.io.IOException;
import java.util.Collections;

import S2.c_2;
import S2.e_2;

/**
 * Writes only the event type number and four session fields, unlike Firebase Sessions, whose
 * encoder also writes application info and data collection status.
 */
public final class SessionEventEncoder {
    public static final SessionEventEncoder ENCODER = new SessionEventEncoder();

    private static final c_2 EVENT_TYPE = field("eventType");
    private static final c_2 SESSION_DATA = field("sessionData");
    private static final c_2 SESSION_ID = field("sessionId");
    private static final c_2 FIRST_SESSION_ID = field("firstSessionId");
    private static final c_2 SESSION_INDEX = field("sessionIndex");
    private static final c_2 EVENT_TIMESTAMP_US = field("eventTimestampUs");

    private static c_2 field(String name) {
        return new c_2(name, Collections.emptyMap());
    }

    public String encode(SessionEvent event) {
        try {
            e_2 data = new e_2()
                    .g(SESSION_ID, event.sessionId)
                    .g(FIRST_SESSION_ID, event.firstSessionId)
                    .g(SESSION_INDEX, event.sessionIndex)
                    .g(EVENT_TIMESTAMP_US, event.eventTimestampUs);
            return new e_2().g(EVENT_TYPE, event.eventType.number).g(SESSION_DATA, data).a.toString();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot encode session event", e);
        }
    }
}
