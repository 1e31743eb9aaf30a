// Stand-in for the Flutter embedding's BasicMessageChannel: constructor (messenger, name, codec,
// task queue, default mask); setMessageHandler(handler) sets the handler of messages from Dart.
// Messages travel in process as Java objects, so its MessageHandler and Reply also stand for the
// binary messenger's handler and reply.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;

    /**
     * Codec and task queue are ignored; the real channel encodes with the codec and runs the
     * handler on the queue.
     */
    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int defaults) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Receives one message sent on a channel and answers it through the reply. */
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    /** Answers one message. */
    public interface Reply {
        void reply(Object reply);
    }
}
