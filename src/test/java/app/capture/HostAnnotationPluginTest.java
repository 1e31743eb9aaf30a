/*
 * Drives the screen annotation plugin through HostHarness. start() launches the activity,
 * call(ANNOTATION, method, args) invokes a channel method and returns the replies received so far,
 * consent(granted) answers the pending screen-capture consent and returns a code expected to be
 * 8412, and dart.listen/cancel subscribe to the events stream. The tests cover the saved theme
 * applied at startup, overlay permission and settings screens, starting a session with consent
 * asked once and kept in ProjectionState, and how EventRelay buffers events while nothing listens.
 */
package app.capture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.theme.NightModeManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import projection.ProjectionState;
import session.EventRelay;
import start.HostHarness;

@RunWith(RobolectricTestRunner.class)
public class HostAnnotationPluginTest extends HostHarness {

    @Test
    public void savedThemeIsAppliedAndConfigReceiverRegisteredAtStart() {
        // The saved "dark" theme in p_notes_startup_theme is written before start() so that
        // startup finds it. It sets the application night mode to yes and registers
        // NightModeManager.configReceiver for configuration changes.
        RuntimeEnvironment.getApplication().getSharedPreferences("p_notes_startup_theme", 0).edit().putString("theme_mode", "dark").commit();
        start();
        UiModeManager uiMode = activity.getSystemService(UiModeManager.class);
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).getApplicationNightMode());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_CONFIGURATION_CHANGED))
                .contains(NightModeManager.configReceiver));
        // below API 31 the activity's configuration takes the saved mode before the engine is set up
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            start();
        } finally {
            // Restoring the SDK level in finally keeps the default for later tests even if start()
            // throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void overlayPermissionSettingsAndUnknownMethod() {
        start();
        // Replies come back as lists: false without the overlay permission, true once it is
        // granted, and "notImplemented" for an unknown method.
        assertEquals(Arrays.asList(false), call(ANNOTATION, "hasOverlayPermission", null));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Arrays.asList(true), call(ANNOTATION, "hasOverlayPermission", null));
        assertEquals(Arrays.asList("notImplemented"), call(ANNOTATION, "noSuchMethod", null));

        Uri pkg = Uri.parse("package:com.leisure.pnotes");
        // openOverlaySettings replies null and starts the overlay-permission screen for this
        // package's URI.
        assertEquals(Arrays.asList((Object) null), call(ANNOTATION, "openOverlaySettings", null));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals(pkg, opened.getData());
        // Where nothing handles the overlay screen, the app details screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, info);
        assertEquals(Arrays.asList((Object) null), call(ANNOTATION, "openOverlaySettings", null));
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals(pkg, opened.getData());
    }

    @Test
    public void startSessionAsksConsentOnceAndKeepsTheGrant() {
        start();
        // canvasId must be an integer: a missing id or 0.4 gives error:invalid_args, while 3
        // without the overlay permission answers false and starts no consent activity.
        assertEquals(Arrays.asList("error:invalid_args"), call(ANNOTATION, "startSession", Map.of()));
        assertEquals(Arrays.asList("error:invalid_args"), call(ANNOTATION, "startSession", Map.of("canvasId", 0.4)));
        assertEquals(Arrays.asList(false), call(ANNOTATION, "startSession", Map.of("canvasId", 3)));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, the first call stays unanswered until consent; a second
        // call meanwhile gets error:session_start_pending. Denying then answers the first call
        // false and stores no result data.
        List<Object> denied = call(ANNOTATION, "startSession", Map.of("canvasId", 3));
        assertEquals(Arrays.asList("error:session_start_pending"), call(ANNOTATION, "startSession", Map.of("canvasId", 3)));
        assertEquals(8412, consent(false));
        assertEquals(Arrays.asList(false), denied);
        assertNull(ProjectionState.resultData);

        // The empty reply list shows the call is waiting for consent. Granting answers true and
        // keeps result code -1 and the consent intent in ProjectionState, so a later start with
        // another canvas id answers true without asking again.
        List<Object> allowed = call(ANNOTATION, "startSession", Map.of("canvasId", 3));
        assertTrue(allowed.isEmpty());
        assertEquals(8412, consent(true));
        assertEquals(Arrays.asList(true), allowed);
        assertEquals(Integer.valueOf(-1), ProjectionState.resultCode);
        assertEquals("consent", ProjectionState.resultData.getAction());
        assertEquals(Arrays.asList(true), call(ANNOTATION, "startSession", Map.of("canvasId", 4)));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        ((ScreenAnnotationPlugin) activity.plugins.get(1)).onDetachedFromActivityForConfigChanges();
        assertEquals(Arrays.asList("error:no_activity"), call(ANNOTATION, "startSession", Map.of("canvasId", 4)));
    }

    @Test
    public void eventsQueueFlushesOnListenAndSinkClearsOnCancel() {
        start();
        List<Object> events = new ArrayList<>();
        // Events sent before anyone listens are held in pendingEvents and delivered in order on
        // listen, which empties the queue. Later events go straight through; after cancel the sink
        // is null and new events are queued again, so one is pending.
        EventRelay.INSTANCE.send(Map.of("id", 1));
        EventRelay.INSTANCE.send(Map.of("id", 2));
        dart.listen(EVENTS, event -> events.add(event));
        assertEquals(Arrays.asList(Map.of("id", 1), Map.of("id", 2)), events);
        assertTrue(EventRelay.pendingEvents.isEmpty());
        EventRelay.INSTANCE.send(Map.of("id", 3));
        assertEquals(Map.of("id", 3), events.get(2));
        dart.cancel(EVENTS);
        assertNull(EventRelay.sink);
        EventRelay.INSTANCE.send(Map.of("id", 4));
        assertEquals(3, events.size());
        assertEquals(1, EventRelay.pendingEvents.size());
    }
}
