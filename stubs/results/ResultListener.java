// Stand-in for the Flutter embedding's BasicMessageChannel.Reply: gets Dart's reply to one message.
package results;

public interface ResultListener {
    void onKeyEventResult(Object reply);
}
