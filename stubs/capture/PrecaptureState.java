// Stand-in for the AE precapture task's state: whether the precapture trigger was sent.
package capture;

public final class PrecaptureState {
    public volatile boolean triggered;
}
