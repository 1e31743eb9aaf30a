// Stand-in for the Flutter embedding's MethodChannel: constructor (messenger, name);
// setMethodCallHandler(handler) sets the method-call handler (an exception it throws answers the
// call with the error "error"); invokeMethod(method, arguments, result) invokes a method toward Dart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Arrays;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            Reply result = new Reply(reply);
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                // As the engine's channel does: the handler's exception is Dart's error reply.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** Every caller sends without a result, so Dart's answer is not awaited. */
    public final void invokeMethod(String method, Object arguments, Result result) {
        // result is ignored even when given; the real channel answers it with Dart's reply.
        messenger.sendToDart(name, new MethodCall(method, arguments), null);
    }

    /** Stand-in for MethodChannel.Result: answers one method call. */
    public interface Result {
        void notImplemented();

        void error(String code, String message, Object details);

        void success(Object result);
    }

    /** Stand-in for MethodChannel.MethodCallHandler. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The result handed to a method-call handler: it answers its call in the engine's envelope. */
    private static final class Reply implements Result {
        private final BasicMessageChannel.Reply reply;

        Reply(BasicMessageChannel.Reply reply) {
            this.reply = reply;
        }

        @Override
        public void notImplemented() {
            reply.reply(null);
        }

        @Override
        public void error(String code, String message, Object details) {
            reply.reply(new ArrayList<>(Arrays.asList(code, message, details)));
        }

        @Override
        public void success(Object result) {
            ArrayList<Object> envelope = new ArrayList<>();
            envelope.add(result);
            reply.reply(envelope);
        }
    }
}
