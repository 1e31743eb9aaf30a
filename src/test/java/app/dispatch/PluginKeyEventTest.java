/*
 * Checks the reply path for key events sent to Dart: a DispatchHandler wrapping another
 * DispatchHandler that wraps a receiver reads the handled flag from the JSON reply.
 */
package app.dispatch;

import static org.junit.Assert.*;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginKeyEventTest {
    @Test public void keyEventReplyTellsWhetherDartHandledIt() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        plugin.KeyEventResultReceiver receiver = handled::add;
        results.ResultListener reply = new DispatchHandler(new DispatchHandler(receiver, 0), 0);
        reply.onKeyEventResult(new JSONObject("{\"handled\":true}"));
        reply.onKeyEventResult(new JSONObject("{\"handled\":false}"));
        // A null reply and a reply without handled both report false, and the failed read is
        // logged under KeyEventChannel.
        reply.onKeyEventResult(null);
        reply.onKeyEventResult(new JSONObject("{\"other\":1}"));
        assertEquals(List.of(true, false, false, false), handled);
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").get(0).msg.startsWith("Unable to unpack JSON message: "));
    }
}
