// Stand-in for the Flutter embedding's MethodChannel.Result as declared in onMethodCall; its
// members are on A4.p_2, which every result given to a handler also is.
package A4;

public interface r_2 {
}
