// Stand-in for the Flutter engine's BinaryMessenger (its Dart executor). Messages travel in process as
// Java objects, routed by channel name. The platform side registers handlers with setMessageHandler;
// a caller playing Dart's part sends with send / invokeMethod, listens with listen / cancel, and
// receives what the platform sends toward Dart through setDartHandler. A method reply is the
// engine's envelope: a one-element list [result] on success, [code, message, details] on error,
// null when not implemented. An event is a one-element list [event].
package io.flutter.plugin.common;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The real BinaryMessenger is an interface whose send and setMessageHandler carry byte buffers;
 * setDartHandler, sendToDart, invokeMethod, listen and cancel exist only here.
 */
public class BinaryMessenger {
    private final ConcurrentHashMap<String, BasicMessageChannel.MessageHandler> handlers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, BasicMessageChannel.MessageHandler> dartHandlers = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, BasicMessageChannel.MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message from Dart to the platform handler of the channel; none answers null. */
    public void send(String channel, Object message, BasicMessageChannel.Reply reply) {
        BasicMessageChannel.MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (reply != null) reply.reply(null);
            return;
        }
        // The handler runs at once on the caller's thread, where the real messenger delivers
        // Dart's message later on the platform thread or the handler's task queue.
        handler.onMessage(message, reply != null ? reply : ignored -> { });
    }

    public void setDartHandler(String channel, BasicMessageChannel.MessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Delivers a message from the platform to Dart's handler of the channel; none answers null. */
    public void sendToDart(String channel, Object message, BasicMessageChannel.Reply reply) {
        BasicMessageChannel.MessageHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            if (reply != null) reply.reply(null);
            return;
        }
        handler.onMessage(message, reply != null ? reply : ignored -> { });
    }

    /** Dart's part: calls a method on a method channel and hands the decoded reply to result. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        send(channel, new MethodCall(method, arguments), envelope -> {
            List list = (List) envelope;
            if (list == null) {
                result.notImplemented();
            } else if (list.size() == 1) {
                result.success(list.get(0));
            } else {
                result.error((String) list.get(0), (String) list.get(1), list.get(2));
            }
        });
    }

    /** Dart's part: listens to an event channel; each event is handed to onEvent. */
    public void listen(String channel, kotlin.jvm.functions.Function1 onEvent) {
        setDartHandler(channel, (message, reply) -> {
            onEvent.invoke(message == null ? null : ((List) message).get(0));
            reply.reply(null);
        });
        send(channel, new MethodCall("listen", null), null);
    }

    /** Dart's part: stops listening to an event channel. */
    public void cancel(String channel) {
        setDartHandler(channel, null);
        send(channel, new MethodCall("cancel", null), null);
    }
}
