// Stand-in for Firebase Sessions' transport of session events, whose transformer encodes them.
package sessions;

public final class SessionEventTransport {
}
