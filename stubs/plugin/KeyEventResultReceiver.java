// Stand-in for the Flutter embedding's KeyEventChannel.EventResponseHandler: told whether the
// framework handled a key event that was sent to it.
package plugin;

public interface KeyEventResultReceiver {
    void onHandled(boolean handled);
}
