// Stand-in for the Flutter embedding's MethodChannel: constructor (messenger, name); b(handler) sets
// the method-call handler (an exception it throws answers the call with the error "error");
// a(method, arguments, result) invokes a method toward Dart.
package A4;

import java.util.ArrayList;
import java.util.Arrays;

public final class s_2 {
    public final g_2 messenger;
    public final String name;

    public s_2(g_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void b(q_2 handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            Reply result = new Reply(reply);
            try {
                handler.onMethodCall((o_2) message, result);
            } catch (RuntimeException e) {
                // As the engine's channel does: the handler's exception is Dart's error reply.
                result.b("error", e.getMessage(), null);
            }
        });
    }

    /** Every caller sends without a result, so Dart's answer is not awaited. */
    public final void a(String method, Object arguments, r_2 result) {
        messenger.sendToDart(name, new o_2(method, arguments), null);
    }

    /** The result handed to a method-call handler: it answers its call in the engine's envelope. */
    private static final class Reply implements p_2 {
        private final j4.a_2 reply;

        Reply(j4.a_2 reply) {
            this.reply = reply;
        }

        @Override
        public void a() {
            reply.g(null);
        }

        @Override
        public void b(String code, String message, Object details) {
            reply.g(new ArrayList<>(Arrays.asList(code, message, details)));
        }

        @Override
        public void c(Object result) {
            ArrayList<Object> envelope = new ArrayList<>();
            envelope.add(result);
            reply.g(envelope);
        }
    }
}
