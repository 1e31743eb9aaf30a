/*
 * Keeps the grant in static fields that last as long as the process; all three start null, and the
 * private constructor blocks instances.
 */
package projection;

import android.content.Context;
import android.content.Intent;

/**
 * The screen capture grant kept for the process: the consent screen's result code and data, set
 * together when consent is given and reused by later sessions.
 */
public final class ProjectionState {
    public static Context appContext;
    public static Integer resultCode;
    public static Intent resultData;

    private ProjectionState() {
    }
}
