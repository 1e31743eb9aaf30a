package app.capture;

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
        q4.d_2 act = Robolectric.buildActivity(q4.d_2.class).setup().get();
        List<Object> sent = new ArrayList<>();
        act.messenger.setDartHandler("flutter/platform", (m, reply) -> {
            sent.add(((A4.o_2) m).a + " " + ((A4.o_2) m).b);
            reply.g(null);
        });
        View decor = act.getWindow().getDecorView();
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("SystemChrome.systemUIChange [false]", "SystemChrome.systemUIChange [true]"), sent);
    }
}
