// Stand-in for the Flutter embedding's MethodChannel.MethodCallHandler.
package A4;

public interface q_2 {
    void onMethodCall(o_2 call, r_2 result);
}
