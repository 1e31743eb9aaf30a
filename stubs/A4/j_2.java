// Stand-in for the Flutter embedding's EventChannel.StreamHandler: b(sink) = onListen, onCancel().
package A4;

public interface j_2 {
    void b(h sink);

    void onCancel();
}
