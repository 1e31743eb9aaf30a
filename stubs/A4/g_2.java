// Stand-in for the Flutter engine's BinaryMessenger (its Dart executor). Messages travel in process as
// Java objects, routed by channel name. The platform side registers handlers with setMessageHandler;
// a caller playing Dart's part sends with send / invokeMethod, listens with listen / cancel, and
// receives what the platform sends toward Dart through setDartHandler. A method reply is the
// engine's envelope: a one-element list [result] on success, [code, message, details] on error,
// null when not implemented. An event is a one-element list [event].
package A4;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

public class g_2 {
    private final ConcurrentHashMap<String, b_2> handlers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, b_2> dartHandlers = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, b_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message from Dart to the platform handler of the channel; none answers null. */
    public void send(String channel, Object message, j4.a_2 reply) {
        b_2 handler = handlers.get(channel);
        if (handler == null) {
            if (reply != null) reply.g(null);
            return;
        }
        handler.e(message, reply != null ? reply : new j4.a_2(null, null));
    }

    public void setDartHandler(String channel, b_2 handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Delivers a message from the platform to Dart's handler of the channel; none answers null. */
    public void sendToDart(String channel, Object message, j4.a_2 reply) {
        b_2 handler = dartHandlers.get(channel);
        if (handler == null) {
            if (reply != null) reply.g(null);
            return;
        }
        handler.e(message, reply != null ? reply : new j4.a_2(null, null));
    }

    /** Dart's part: calls a method on a method channel and hands the decoded reply to result. */
    public void invokeMethod(String channel, String method, Object arguments, p_2 result) {
        send(channel, new o_2(method, arguments), new j4.a_2(envelope -> {
            List list = (List) envelope;
            if (list == null) {
                result.a();
            } else if (list.size() == 1) {
                result.c(list.get(0));
            } else {
                result.b((String) list.get(0), (String) list.get(1), list.get(2));
            }
            return Unit.INSTANCE;
        }, null));
    }

    /** Dart's part: listens to an event channel; each event is handed to onEvent. */
    public void listen(String channel, kotlin.jvm.functions.Function1 onEvent) {
        setDartHandler(channel, (message, reply) -> {
            onEvent.invoke(message == null ? null : ((List) message).get(0));
            reply.g(null);
        });
        send(channel, new o_2("listen", null), null);
    }

    /** Dart's part: stops listening to an event channel. */
    public void cancel(String channel) {
        setDartHandler(channel, null);
        send(channel, new o_2("cancel", null), null);
    }
}
