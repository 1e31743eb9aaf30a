// Stand-in for share_plus's ShareSuccessManager: a = the call waiting for the share result, b = true
// once it has been answered (no call waits). When the chooser started for request code 22643 comes
// back, the waiting call is answered with the chosen target, which is then cleared.
package i4;

import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 implements A4.u_2 {
    public A4.p_2 a;
    public final AtomicBoolean b = new AtomicBoolean(true);

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != 22643) {
            return false;
        }
        if (b.compareAndSet(false, true)) {
            A4.p_2 pendingResult = a;
            if (pendingResult != null) {
                pendingResult.c(SharePlusPendingIntent.result);
                a = null;
            }
            // A later share dismissed without a choice answers "", not this target.
            SharePlusPendingIntent.result = "";
        }
        return true;
    }
}
