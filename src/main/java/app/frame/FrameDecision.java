/*
 * The four outcomes a capture can choose for each frame the reader delivers.
 */
package app.frame;

/** What the capture does with a frame from the reader. */
public enum FrameDecision {
    HOLD_FIRST_IMAGE,
    ACCEPT_REPLACEMENT_IMAGE,
    ACCEPT_HELD_IMAGE_FALLBACK,
    ACCEPT_AVAILABLE_IMAGE
}
