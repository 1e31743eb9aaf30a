// Stand-in for share_plus's ShareSuccessManager: a = the call waiting for the share result, b = true
// once it has been answered (no call waits). When the chooser started for request code 22643 comes
// back, the waiting call is answered with the chosen target, which is then cleared.
package i4;

import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 implements PluginRegistry.ActivityResultListener {
    public MethodChannel.Result a;
    public final AtomicBoolean b = new AtomicBoolean(true);

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 22643) {
            return false;
        }
        if (b.compareAndSet(false, true)) {
            MethodChannel.Result pendingResult = a;
            if (pendingResult != null) {
                pendingResult.success(SharePlusPendingIntent.result);
                a = null;
            }
            // A later share dismissed without a choice answers "", not this target.
            SharePlusPendingIntent.result = "";
        }
        return true;
    }
}
