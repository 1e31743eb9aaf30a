/*
 * Holds at most one waiting request in static fields; clear empties them all together so the slot
 * can be claimed again.
 */
package session;

import app.capture.SessionFailedCallback;
import app.capture.SessionReadyCallback;

/**
 * The one prepareSession waiting for SessionService: the canvas id and the two callbacks that
 * answer its reply. A non-null canvasId marks the slot as claimed; all fields are guarded by
 * INSTANCE.
 */
public final class PendingSession {
    public static final PendingSession INSTANCE = new PendingSession();

    public static Integer canvasId;
    public static SessionReadyCallback onReady;
    public static SessionFailedCallback onFailed;

    private PendingSession() {
    }

    public final void clear() {
        // Locks INSTANCE, the only instance, so a reader holding the same lock never sees a slot
        // that is half cleared.
        synchronized (this) {
            canvasId = null;
            onReady = null;
            onFailed = null;
        }
    }
}
