/*
 * Answers the app's request for a projection, giving one only for a RESULT_OK answer that carries
 * data and null for anything else.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the system's projection service: a granted consent result gives a ShadowMediaProjection. */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {
    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        // The null impl depends on ShadowMediaProjection's empty constructor, so the two are
        // configured together.
        return new MediaProjection(RuntimeEnvironment.getApplication(), (IMediaProjection) null);
    }
}
