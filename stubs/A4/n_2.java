// Stand-in for the Flutter embedding's MessageCodec. Messages travel in process as Java objects
// through the stand-in messenger (A4.g_2), so nothing is encoded.
package A4;

public interface n_2 {
}
