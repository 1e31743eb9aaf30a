package session;

import app.capture.ConfigMenu;
import app.capture.SessionCallback;

/**
 * The one prepareSession waiting for SessionService: the canvas id and the two callbacks that
 * answer its reply. A non-null canvasId marks the slot as claimed; all fields are guarded by
 * INSTANCE.
 */
public final class PendingSession {
    public static final PendingSession INSTANCE = new PendingSession();

    public static Integer canvasId;
    public static ConfigMenu onConfigMenu;
    public static SessionCallback sessionCallback;

    private PendingSession() {
    }

    public final void clear() {
        synchronized (this) {
            canvasId = null;
            onConfigMenu = null;
            sessionCallback = null;
        }
    }
}
