/*
 * Connects a Flutter method channel and event channel to an Android screen annotation session.
 * Dart calls arrive in onMethodCall, which checks overlay permission, asks for screen capture
 * consent through the current activity, and sends start, standby and stop intents to
 * SessionService. The consent answer comes back through onActivityResult, which stores it in the
 * shared ProjectionState that prepareSession and startSession read later. Events for Dart go
 * through the shared EventRelay, whose sink is set in onListen and cleared on cancel or engine
 * detach. The activity fields are non-null only between the attach and detach callbacks.
 */
package app.capture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.leisure.pnotes.screenannotation.SessionService;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import projection.ProjectionState;
import session.EventRelay;
import session.PendingSession;

public final class ScreenAnnotationPlugin
        implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
        EventChannel.StreamHandler, PluginRegistry.ActivityResultListener
{

    public EventChannel eventChannel;

    public Context context;

    /**
     * The sink handed to onListen. onCancel and onDetachedFromEngine compare it with
     * EventRelay.sink, so they clear only a sink this instance installed.
     */
    public EventChannel.EventSink eventSink;

    public ActivityPluginBinding activityBinding;

    public MethodChannel methodChannel;

    /**
     * Null whenever no activity is attached. startSession then fails with no_activity, while
     * enterStandby and openOverlaySettings still work without it.
     */
    public Activity activity;

    /**
     * pendingCanvasId and pendingResult are set together in startSession and cleared together in
     * onActivityResult(). A non-null pendingResult makes a second startSession fail with
     * session_start_pending.
     */
    public Integer pendingCanvasId;

    public MethodChannel.Result pendingResult;

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        this.activityBinding = binding;
        // Registering here lets onActivityResult receive the consent answer; both detach callbacks
        // remove the listener again.
        binding.addActivityResultListener(this);
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        this.activityBinding = binding;
        binding.addActivityResultListener(this);
    }


    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        if(activityBinding != null)
            activityBinding.removeActivityResultListener(this);
        activityBinding = null;
        activity = null;
    }

    @Override
    public final void onDetachedFromActivity() {
        if(activityBinding != null)
            activityBinding.removeActivityResultListener(this);
        activityBinding = null;
        activity = null;
    }

    /**
     * Returns the positive canvasId argument, or replies invalid_args and returns null. Callers
     * must return on null because the reply has already been used. A missing or zero argument
     * fails, and 7.9 is truncated to 7.
     */
    public static Integer requireCanvasId(MethodCall call, MethodChannel.Result result) {
        Number number = (Number) call.argument("canvasId");
        int canvasId = number != null ? number.intValue() : 0;
        if (canvasId <= 0) {
            result.error("invalid_args", "canvasId is required", null);
            return null;
        }
        return Integer.valueOf(canvasId);
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        this.context = context;
        // The application context is also published in ProjectionState, the same shared holder
        // that keeps the consent result.
        ProjectionState.appContext = context;
        this.methodChannel = new MethodChannel(
                binding.getBinaryMessenger(),
                "pnotes_screen_annotation");

        this.eventChannel = new EventChannel(
                binding.getBinaryMessenger(),
                "pnotes_screen_annotation_events");

        // Both handlers are unregistered again in onDetachedFromEngine.
        methodChannel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(this);
    }


    // Attaches the listener and flushes events queued while none was attached.
    @Override
    public final void onListen(EventChannel.EventSink sink) {
        this.eventSink = sink;
        EventRelay relay = EventRelay.INSTANCE;
        // The sink is installed and the backlog is drained under the relay lock, so the sink and
        // the queue change together.
        synchronized(relay) {
            EventRelay.sink = sink;
            while (!EventRelay.pendingEvents.isEmpty()) {
                Map<String, Object> event = (Map<String, Object>) EventRelay.pendingEvents.removeFirst();
                // Each queued event is copied into a fresh map before it is sent.
                sink.success(new HashMap<String, Object>(event));
            }
        }
    }


    @Override
    public final void onCancel() {
        EventRelay relay = EventRelay.INSTANCE;
        EventChannel.EventSink sink = this.eventSink;
        // Clears the shared sink only if it is still the one this instance installed, or if this
        // instance never had one.
        synchronized(relay) { if (sink == null || EventRelay.sink == sink) { EventRelay.sink = null; } }
        this.eventSink = null;
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {

        EventRelay relay = EventRelay.INSTANCE;
        EventChannel.EventSink sink = this.eventSink;
        synchronized(relay) {
            if (sink == null || EventRelay.sink == sink) {
                EventRelay.sink = null;
            }
        }
        this.eventSink = null;
        this.methodChannel.setMethodCallHandler(null);
        this.eventChannel.setStreamHandler(null);
    }


    // Handles the answer to the screen capture consent request.
    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves other request codes to other listeners.
        if (requestCode != ScreenCapturePlugin.REQUEST_MEDIA_PROJECTION) {
            return false;
        } else {
            Integer canvasId = this.pendingCanvasId;
            MethodChannel.Result result = this.pendingResult;
            this.pendingCanvasId = null;
            this.pendingResult = null;
            // Consent counts only when a start was pending, the user accepted and data came back;
            // in every other case the waiting startSession call gets false.
            if (canvasId != null && resultCode == Activity.RESULT_OK && data != null) {
                ProjectionState.resultCode = resultCode;
                // A copy of the result intent is kept for reuse: while both values are set,
                // startSession replies true at once and prepareSession can go ahead.
                ProjectionState.resultData = new Intent(data);
                if (result != null) {
                    result.success(true);
                }
            } else if (result != null) {
                result.success(false);
            }

            // Returns true even on denial, which marks this request code as handled.
            return true;
        }
    }


    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result reply) {

        String method = call.method;
        // A null or unknown method name falls through to notImplemented.
        if (method != null) {
            Integer canvasIntId;
            Intent screenCaptureIntent;
            Object systemService;
            Activity currentActivity;
            Context context;
            switch(method) {
                case "prepareSession":
                    canvasIntId = requireCanvasId(call, reply);
                    if(canvasIntId == null) {
                        return;
                    }
                    // Without stored consent the call answers false at once, and no service is
                    // started.
                    boolean hasProjection = (ProjectionState.resultCode != null) && (ProjectionState.resultData != null);
                    int canvasId = canvasIntId;

                    if (!hasProjection) {
                        reply.success(false);
                        return;
                    }

                        PendingSession pending = PendingSession.INSTANCE;
                        // The reply is handed to these callbacks, so after a successful start it
                        // is answered by one of them, not here.
                        SessionReadyCallback onReady = new SessionReadyCallback(reply, 0);
                        SessionFailedCallback onFailed = new SessionFailedCallback(reply, 0);
                        // Only one preparation may be pending at a time.
                        boolean claimed = false;
                        synchronized (pending) {
                            if (PendingSession.canvasId == null) {
                                PendingSession.canvasId = canvasIntId;
                                PendingSession.onReady = onReady;
                                PendingSession.onFailed = onFailed;
                                claimed = true;
                            }
                        }
                        if (!claimed) {
                            reply.error("session_prepare_pending", "screen annotation session preparation is pending", null);
                            return;
                        }
                        try {
                            context = this.context;
                            Intent startIntent = new Intent(context, SessionService.class);
                            startIntent.setAction("com.leisure.pnotes.action.SCREEN_ANNOTATION_START");
                            startIntent.putExtra("extra_canvas_id", canvasId);
                            // From API 26 the service is started with startForegroundService;
                            // older versions use startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                context.startForegroundService(startIntent);
                            } else {
                                context.startService(startIntent);
                            }
                        } catch (Throwable error) {
                            // Releasing the slot lets a later prepareSession claim it. The error
                            // message falls back to a fixed text when the exception has none.
                            PendingSession.INSTANCE.clear();
                            String message = error.getMessage();
                            reply.error("session_start_failed", message != null ? message : "session start failed", null);
                        }
                    return;
                case "startSession":
                    canvasIntId = requireCanvasId(call, reply);
                    if(canvasIntId == null) {
                        return;
                    }
                    // The checks run in order: attached activity, an unanswered consent request,
                    // overlay permission (false if missing), then stored consent (true if
                    // present). The consent screen is shown only when all of them pass.
                    currentActivity = activity;
                    context = this.context;
                    if(currentActivity == null) {
                        reply.error("no_activity", "activity unavailable", null);
                        return;
                    }
                    if (pendingResult != null){
                        reply.error("session_start_pending", "screen annotation session start is pending", null);
                        return;
                    }
                    if (!Settings.canDrawOverlays(context)) {
                        reply.success(false);
                        return;
                    }

                    boolean alreadyHasProjection = (ProjectionState.resultCode != null) && (ProjectionState.resultData != null);

                    if (alreadyHasProjection) {
                        reply.success(true);
                        return;
                    }

                    systemService = currentActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    MediaProjectionManager mgr = systemService instanceof MediaProjectionManager
                            ? (MediaProjectionManager)systemService
                            : null;
                    if (mgr == null) {
                        reply.error("projection_unavailable", "MediaProjectionManager unavailable", null);
                        return;
                    }
                    // This is set before the consent screen is launched. onActivityResult() reads
                    // and clears it.
                    pendingCanvasId = canvasIntId;
                    pendingResult = reply;

                    // On API 34 and above, consent is asked for capture of the default display;
                    // older versions use the plain capture intent.
                    switch (Build.VERSION.SDK_INT >= 34 ? ProjectionMode.DEFAULT_DISPLAY : ProjectionMode.LEGACY) {
                        case DEFAULT_DISPLAY:
                            screenCaptureIntent = mgr.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay());
                            break;
                        case LEGACY:
                            screenCaptureIntent = mgr.createScreenCaptureIntent();
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    try {
                        currentActivity.startActivityForResult(screenCaptureIntent,
                                ScreenCapturePlugin.REQUEST_MEDIA_PROJECTION);
                    } catch (RuntimeException error) {
                        // Frees the pending start, so a later startSession is not refused.
                        pendingCanvasId = null;
                        pendingResult = null;
                        throw error;
                    }
                    // The reply stays pending here and is answered in onActivityResult.
                    return;
                case "hasOverlayPermission":
                    context = this.context;
                    reply.success(Settings.canDrawOverlays(context));
                    return;
                case "enterStandby":
                    context = this.context;
                    Intent standbyIntent = new Intent(context, SessionService.class);
                    standbyIntent.setAction("com.leisure.pnotes.action.SCREEN_ANNOTATION_ENTER_STANDBY");
                    // enterStandby replies null once the intent is sent. Moving the task to the
                    // back is skipped when no activity is attached.
                    context.startService(standbyIntent);
                    currentActivity = activity;
                    if(currentActivity != null)
                        currentActivity.moveTaskToBack(true);
                    reply.success(null);
                    return;
                case "stopSession":
                    context = this.context;
                    Intent stopIntent = new Intent(context, SessionService.class);
                    stopIntent.setAction("com.leisure.pnotes.action.SCREEN_ANNOTATION_STOP");
                    context.startService(stopIntent);
                    reply.success(null);
                    return;
                case "openOverlaySettings":
                    context = this.context;
                    // Opens the overlay permission page for this package and prefers the activity
                    // as the launcher. NEW_TASK is needed when the application context starts it.
                    Uri packageUri = Uri.parse("package:" + context.getPackageName());
                    Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri);
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context = activity;
                        if (context == null) context = this.context;
                        context.startActivity(overlayIntent);
                    } catch (ActivityNotFoundException notFound) {
                        context = this.context;
                        // If no screen handles that action, this falls back to the app details
                        // page for the package.
                        Uri appDetailsUri = Uri.parse("package:" + context.getPackageName());
                        Intent fallbackIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", appDetailsUri);
                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context = activity;
                        if (context == null) context = this.context;
                        context.startActivity(fallbackIntent);
                    }
                    // Replies null whether the first page or the fallback page opened; an
                    // exception from the fallback propagates.
                    reply.success(null);
                    return;
            }
        }

        reply.notImplemented();
    }

}
