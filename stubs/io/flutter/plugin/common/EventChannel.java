// Stand-in for the Flutter embedding's EventChannel: constructor (messenger, name);
// setStreamHandler(handler) sets the stream handler, which Dart's "listen" hands a sink
// (EventSink.success sends one event) and Dart's "cancel" tells to stop.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Collections;

public final class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            // Dart sends only "listen" and "cancel".
            if ("listen".equals(((MethodCall) message).method)) {
                // A second listen does not first cancel the earlier stream, which the real channel
                // does.
                handler.onListen(event -> {
                    ArrayList<Object> envelope = new ArrayList<>();
                    envelope.add(event);
                    messenger.sendToDart(name, envelope, null);
                });
            } else {
                handler.onCancel();
            }
            reply.reply(Collections.singletonList(null));
        });
    }

    /** Sends events to the listener. */
    public interface EventSink {
        void success(Object event);
    }

    /** Told when Dart starts listening (with the sink to send to) and when it stops. */
    public interface StreamHandler {
        /**
         * Unlike the real handler, onListen gets no arguments, and this sink has no error or
         * endOfStream.
         */
        void onListen(EventSink sink);

        void onCancel();
    }
}
