/*
 * Base class for the host tests. Before and after each test it resets shared static state: the
 * projection result, the event relay, the pending session, the capture callback, the annotation
 * state and NightModeManager's flags. It also puts SessionService.penBoxState back to what it held
 * before the test. start builds MainActivity through its full lifecycle and takes its messenger as
 * dart. call plays Dart's invocations, while consent and runService play the system's answers,
 * each idling the main looper afterwards so that posted work runs.
 */
package start;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.annotation.AnnotationPhase;
import app.annotation.AnnotationSessionStore;
import app.annotation.AnnotationState;
import app.theme.NightModeManager;
import com.leisure.pnotes.MainActivity;
import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;
import com.leisure.pnotes.screenannotation.SessionService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import overlay.FloatingPenBoxState;
import projection.ProjectionState;
import session.EventRelay;
import session.PendingSession;

/** The host tests' shared part: MainActivity on the stand-in engine, Dart's calls, the system's answers, static state reset. */
public abstract class HostHarness {
    /**
     * Channel names Dart uses: method calls, events, and the colour picker capture.
     */
    public static final String ANNOTATION = "pnotes_screen_annotation";
    public static final String EVENTS = "pnotes_screen_annotation_events";
    public static final String CAPTURE = "pnotes_color_picker_capture";
    protected MainActivity activity;
    protected BinaryMessenger dart;
    private FloatingPenBoxState penBox;

    @Before
    public void saveStatics() {
        // Saved before resetting, since penBoxState is restored rather than reset.
        penBox = SessionService.penBoxState;
        resetStatics();
    }

    @After
    public void restoreStatics() {
        SessionService.penBoxState = penBox;
        resetStatics();
    }

    private static void resetStatics() {
        ProjectionState.resultCode = null;
        ProjectionState.resultData = null;
        EventRelay.sink = null;
        EventRelay.pendingEvents.clear();
        PendingSession.INSTANCE.clear();
        ColorPickerCaptureForegroundService.resultCallback = null;
        AnnotationSessionStore.state.value = new AnnotationState(null, AnnotationPhase.IDLE, null);
        NightModeManager.appliedNightMode = null;
        NightModeManager.receiverRegistered = false;
    }

    protected void start() {
        // setup takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getWindow().getDecorView().setBackgroundColor(0xff336699);
        dart = activity.messenger;
    }

    /** Dart's call; the list gets the reply: the value, "error:code" or "notImplemented". */
    protected List<Object> call(String channel, String method, Object args) {
        // Returned at once; the list stays empty until an answer arrives, so a caller whose
        // handler answers later reads it after idling.
        List<Object> reply = new ArrayList<>();
        dart.invokeMethod(channel, method, args, new MethodChannel.Result() {
            public void notImplemented() { reply.add("notImplemented"); }
            public void error(String code, String message, Object details) { reply.add("error:" + code); }
            public void success(Object result) { reply.add(result); }
        });
        return reply;
    }

    /** Lays the canvas out on the 320x470 screen and draws one stroke from (40, 40) to (240, 340). */
    public static void drawStroke(View canvas) {
        // EXACTLY specs fix the size at 320x470, whatever the parent would give.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 320, 470);
        long t = SystemClock.uptimeMillis();
        // A down at (40, 40), ten moves 16 ms apart stepping (20, 30) up to (240, 340), then the
        // up there at 200 ms; dispatchTouchEvent also runs any touch listener.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 1; i <= 10; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 40 + i * 20, 40 + i * 30, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 240, 340, 0));
    }

    protected static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The consent screen's answer to the last request for a result; returns its request code. */
    protected int consent(boolean allow) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the request off the list, so the next consent answers the request that follows it.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // A denial sends RESULT_CANCELED with no data, for which ShadowMediaProjectionManager
        // gives no projection.
        shadow.receiveResult(request.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, allow ? new Intent("consent") : null);
        idle(200);
        return request.requestCode;
    }

    /** The system's part: runs the service the app started last. */
    protected static <T extends Service> T runService(Class<T> type) {
        // Takes the start intent off the list; the service is created and then given startCommand
        // with flags 0 and start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        idle(200);
        return service;
    }
}
