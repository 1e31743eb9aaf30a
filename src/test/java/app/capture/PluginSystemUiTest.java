/*
 * Checks that a FlutterActivity reports system UI visibility changes to Dart on the
 * flutter/platform channel as SystemChrome.systemUIChange with a one-element list.
 */
package app.capture;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;

import static org.junit.Assert.*;

import android.view.View;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginSystemUiTest {
    @Test public void systemUiChangeTellsDartWhetherBarsAreShown() {
        FlutterActivity act = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        List<Object> sent = new ArrayList<>();
        // The Dart-side handler records each method and its arguments, and replies null so every
        // call completes.
        act.messenger.setDartHandler("flutter/platform", (m, reply) -> {
            sent.add(((MethodCall) m).method + " " + ((MethodCall) m).arguments);
            reply.reply(null);
        });
        View decor = act.getWindow().getDecorView();
        // With FULLSCREEN set the report is [false]; with HIDE_NAVIGATION alone it is [true], so
        // only the fullscreen flag decides the value.
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The messages are delivered through the main looper, which must be idled before the
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("SystemChrome.systemUIChange [false]", "SystemChrome.systemUIChange [true]"), sent);
    }
}
