package app.capture;

import A4.r_2;
import A4.s_2;
import A4.u_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import l.w1_2;

import kotlin.jvm.internal.Intrinsics;

/** Method channel bridge for the color picker's screen capture. */
public final class ScreenCapturePlugin
        implements w4.b_2,
        A4.q_2,
        x4.a_2,
        u_2 {
    /**
     * Marks the permission result in a(). Results with other request codes return false and are
     * left to other listeners.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 8412;

    public A4.s_2 channel;
    public Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public w1_2 activityBinding;


    /** Current activity, used to request the screen capture permission. */
    public q4.d_2 activity;

    /** Result of the capture request that is waiting for authorization, if any. */
    public A4.p_2 pendingResult;


    @Override
    public void onAttachedToEngine(w4.a_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        appContext = binding.a;
        channel = new s_2(binding.b, "pnotes_color_picker_capture");
        channel.b(this);
    }

    @Override
    public void onDetachedFromEngine(w4.a_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        s_2 s_2 = channel;
        if (s_2 != null) {
            s_2.b(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
    }

    @Override
    public void onMethodCall(A4.o_2 call, r_2 result) {
        Intrinsics.checkNotNullParameter(call, "call");
        if (Intrinsics.areEqual(call.a, "captureFullScreen")) {
            // Only one request may wait for authorization at a time. A second one is refused
            // rather than replacing pendingResult.
            if (pendingResult != null) {
                ((A4.p_2) result).b(
                        "capture_busy",
                        "another capture request is running",
                        null
                );
                return;
            }
            Activity act = activity;
            if (act == null) {
                ((A4.p_2) result).b("no_activity", "activity unavailable", null);
                return;
            }
            Object service = act.getSystemService("media_projection");
            MediaProjectionManager mgr = service instanceof MediaProjectionManager
                    ? (MediaProjectionManager) service : null;
            if (mgr == null) {
                ((A4.p_2) result).b(
                        "projection_unavailable",
                        "MediaProjectionManager unavailable",
                        null
                );
                return;
            }
            // Set before launching so that a() can find it. It is cleared again if the launch
            // throws.
            pendingResult = (A4.p_2) result;
            try {
                act.startActivityForResult(
                        mgr.createScreenCaptureIntent(),
                        REQUEST_MEDIA_PROJECTION
                );
            } catch (Throwable e) {
                pendingResult = null;
                ((A4.p_2) result).b(
                        "launch_failed",
                        e.getMessage(),
                        null
                );
            }
        } else {
            ((A4.p_2) result).a();
        }
    }

    @Override
    public void d(w1_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        activity = (q4.d_2) binding.a;
        activityBinding = binding;
        binding.a(this);
    }

    @Override
    public void e(w1_2 binding) {
        d(binding);
    }

    @Override
    public void f() {
        detach();
    }

    @Override
    public void c() {
        detach();
    }

    /**
     * Removes this listener and clears the activity. pendingResult is not touched here.
     */
    private void detach() {
        w1_2 binding = this.activityBinding;
        if (binding != null) {
            binding.i(this);
        }
        activityBinding = null;
        activity = null;
    }

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_MEDIA_PROJECTION) {
            return false;
        }
        A4.p_2 result = pendingResult;
        if (result == null) {
            return false;
        }
        // Cleared before any outcome, so a later request is not refused as busy.
        pendingResult = null;
        // A denied permission or missing data answers success with null, not an error.
        if (resultCode != Activity.RESULT_OK || data == null) {
            result.c(null);
            return true;
        }
        q4.d_2 act = activity;
        if (act == null) {
            result.b(
                    "no_activity",
                    "activity unavailable after authorization",
                    null
            );
            return true;
        }
        Window window = act.getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        View rootView = decorView != null ? decorView.getRootView() : null;
        if (rootView == null) {
            result.b(
                    "no_root_view",
                    "root view unavailable after authorization",
                    null
            );
            return true;
        }
        // The capture starts only after the next frame plus a further 100 ms; see
        // DeferredCaptureRunnable.
        rootView.postOnAnimation(
                new DeferredCaptureRunnable(rootView, this, act, result, resultCode, data, 0)
        );
        return true;
    }
}
