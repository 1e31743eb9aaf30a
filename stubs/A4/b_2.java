// Stand-in for the Flutter embedding's BinaryMessenger.BinaryMessageHandler / BasicMessageChannel.MessageHandler:
// receives one message sent on a channel and answers it through the reply.
package A4;

public interface b_2 {
    void e(Object message, j4.a_2 reply);
}
