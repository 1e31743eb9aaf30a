/*
 * Static wrappers for three Android calls: enabling identity sharing on broadcast options, setting
 * the background activity start mode on activity options, and sending a broadcast with an options
 * bundle.
 */
package app.capture;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class ApiCompat {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void allowBackgroundActivityStart(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // The permission argument is null, so no permission is required of receivers.
        context.sendBroadcast(intent, null, options);
    }
}
