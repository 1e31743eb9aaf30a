// Stand-in for the library object an EventBridge built from it keeps in its first slot.
package G0;

public final class i_2 {
}
