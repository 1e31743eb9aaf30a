// Stand-in for the Flutter embedding's MethodChannel: constructor (messenger, name); b(handler) sets
// the method-call handler; a(method, arguments, result) invokes a method toward Dart.
package A4;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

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
                if (result.answered) throw e;
                result.b("error", e.getMessage(), null);
            }
        });
    }

    public final void a(String method, Object arguments, r_2 result) {
        messenger.sendToDart(name, new o_2(method, arguments), new j4.a_2(envelope -> {
            g_2.decodeEnvelope(envelope, (p_2) result);
            return Unit.INSTANCE;
        }, null));
    }

    /** The result handed to a method-call handler; it answers its call once. */
    public static final class Reply implements p_2 {
        private final j4.a_2 reply;
        private boolean answered;

        public Reply(j4.a_2 reply) {
            this.reply = reply;
        }

        private void answer(Object envelope) {
            synchronized (this) {
                if (answered) throw new IllegalStateException("Reply already submitted");
                answered = true;
            }
            reply.g(envelope);
        }

        @Override
        public void a() {
            answer(null);
        }

        @Override
        public void b(String code, String message, Object details) {
            answer(new ArrayList<>(Arrays.asList(code, message, details)));
        }

        @Override
        public void c(Object result) {
            ArrayList<Object> envelope = new ArrayList<>();
            envelope.add(result);
            answer(envelope);
        }
    }
}
