// Stand-in for the Flutter embedding's MessageCodec. Messages travel in process as Java objects
// through the stand-in messenger (A4.g_2), so the codec is only carried by the channel.
package A4;

public interface n_2 {
}
