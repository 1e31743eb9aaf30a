// Stand-in for the Flutter embedding's BasicMessageChannel: constructor (messenger, name, codec,
// task queue, default mask); O(handler) sets the handler of messages from Dart.
package A4;

public final class d_2 {
    public final g_2 messenger;
    public final String name;

    public d_2(g_2 messenger, String name, n_2 codec, Object taskQueue, int defaults) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void O(b_2 handler) {
        messenger.setMessageHandler(name, handler);
    }
}
