/*
 * Handles the color picker capture channel and runs the permission flow for one capture at a time.
 * A captureFullScreen call stores its result in pendingResult and launches the system screen
 * capture permission activity. onActivityResult takes that result back and, on approval, posts a
 * DeferredCaptureRunnable on the activity's root view; that runnable later runs CaptureRunnable to
 * start the capture service. pendingResult serves as a busy flag from launch until the permission
 * result arrives, and the activity fields follow the Flutter activity lifecycle callbacks.
 */
package app.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import kotlin.jvm.internal.Intrinsics;

/** Method channel bridge for the color picker's screen capture. */
public final class ScreenCapturePlugin
        implements FlutterPlugin,
        MethodChannel.MethodCallHandler,
        ActivityAware,
        PluginRegistry.ActivityResultListener {
    /**
     * Marks the permission result in onActivityResult(). Results with other request codes return
     * false and are left to other listeners.
     */
    static final int REQUEST_MEDIA_PROJECTION = 8412;

    public MethodChannel channel;
    public Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that detach can remove this listener from the same binding it was added to.
     */
    public ActivityPluginBinding activityBinding;


    /** Current activity, used to request the screen capture permission. */
    public FlutterActivity activity;

    /** Result of the capture request that is waiting for authorization, if any. */
    public MethodChannel.Result pendingResult;


    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        appContext = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "pnotes_color_picker_capture");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        if (channel != null) {
            channel.setMethodCallHandler(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        if (Intrinsics.areEqual(call.method, "captureFullScreen")) {
            // Only one request may wait for a permission result; a second call while pendingResult
            // is set fails at once with capture_busy.
            if (pendingResult != null) {
                result.error(
                        "capture_busy",
                        "another capture request is running",
                        null
                );
                return;
            }
            Activity act = activity;
            if (act == null) {
                result.error("no_activity", "activity unavailable", null);
                return;
            }
            Object service = act.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // A missing service and one of another type both become null and end in
            // projection_unavailable.
            MediaProjectionManager mgr = service instanceof MediaProjectionManager
                    ? (MediaProjectionManager) service : null;
            if (mgr == null) {
                result.error(
                        "projection_unavailable",
                        "MediaProjectionManager unavailable",
                        null
                );
                return;
            }
            // Set before launching so that onActivityResult() can find it. It is cleared again if
            // the launch throws.
            pendingResult = result;
            try {
                act.startActivityForResult(
                        mgr.createScreenCaptureIntent(),
                        REQUEST_MEDIA_PROJECTION
                );
            } catch (Throwable e) {
                // Without this reset, every later call would fail with capture_busy, because no
                // permission result would ever arrive to clear it.
                pendingResult = null;
                result.error(
                        "launch_failed",
                        e.getMessage(),
                        null
                );
            }
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The cast requires the host to be a FlutterActivity; any other activity type throws
        // ClassCastException here.
        activity = (FlutterActivity) binding.getActivity();
        activityBinding = binding;
        binding.addActivityResultListener(this);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Reuses the attach logic, so the listener removed in
        // onDetachedFromActivityForConfigChanges is registered again with the new binding and
        // activity.
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        detach();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        detach();
    }

    /**
     * pendingResult is kept, so a permission result that arrives after reattachment still finds
     * its waiting call.
     */
    private void detach() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            binding.removeActivityResultListener(this);
        }
        activityBinding = null;
        activity = null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_MEDIA_PROJECTION) {
            return false;
        }
        MethodChannel.Result result = pendingResult;
        // With no waiting call, the result is left to other listeners.
        if (result == null) {
            return false;
        }
        // Clearing it before replying frees the plugin for the next captureFullScreen call; every
        // path below returns true.
        pendingResult = null;
        // A denied or cancelled permission is reported as success with null, not as an error.
        if (resultCode != Activity.RESULT_OK || data == null) {
            result.success(null);
            return true;
        }
        FlutterActivity act = activity;
        if (act == null) {
            result.error(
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
            result.error(
                    "no_root_view",
                    "root view unavailable after authorization",
                    null
            );
            return true;
        }
        // The capture begins only after the next animation frame and the 100 ms delay in
        // DeferredCaptureRunnable. CaptureRunnable then checks that this activity is still the
        // current one.
        rootView.postOnAnimation(
                new DeferredCaptureRunnable(rootView, this, act, result, resultCode, data, 0)
        );
        return true;
    }
}
