// Stand-in for the Flutter embedding's BinaryMessenger.BinaryReply (g(reply) answers one message),
// which the shrinker merged under one name with the colour-picker capture's result callback pair:
// a = the result callback (also what g calls), b = the error callback (code, message).
package j4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    public final Function1 a;
    public final Function2 b;

    public a_2(Function1 onResult, Function2 onError) {
        this.a = onResult;
        this.b = onError;
    }

    public final void g(Object reply) {
        if (a != null) {
            a.invoke(reply);
        }
    }
}
