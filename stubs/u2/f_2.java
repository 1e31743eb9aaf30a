// Stand-in for FirebaseApp: the default app of the process and its component container (d).
package u2;

import components.ComponentContainer;

public final class f_2 {
    private static f_2 defaultApp;

    public final ComponentContainer d;
    public volatile boolean deleted;

    /** Creates the app and makes it the process's default app. */
    public f_2(ComponentContainer components) {
        this.d = components;
        synchronized (f_2.class) {
            defaultApp = this;
        }
    }

    public static f_2 d() {
        synchronized (f_2.class) {
            if (defaultApp == null) {
                throw new IllegalStateException("No default Firebase app in this process");
            }
            return defaultApp;
        }
    }

    /** Fails once the app has been deleted. */
    public final void a() {
        if (deleted) {
            throw new IllegalStateException("Firebase app was deleted");
        }
    }
}
