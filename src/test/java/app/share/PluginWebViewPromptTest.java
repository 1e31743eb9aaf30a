/*
 * Exercises ShareHandler in two other roles. In the first, getOrCreateListener hands out one
 * cached O4.d_2, which is passed to an O4.O_2 whose onJsPrompt forwards prompts over a messenger
 * as [url, message, default]. The reply list then decides whether the JsPromptResult is confirmed,
 * cancelled, or cancelled with a log entry. In the second, runOnUiThread2 gets runnables onto the
 * main thread.
 */
package app.share;

import io.flutter.plugin.common.BinaryMessenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import java.lang.reflect.Constructor;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginWebViewPromptTest {
    private final List<String> done = new ArrayList<>();

    private JsPromptResult prompt() throws Exception {
        // JsPromptResult has no public constructor, so one is built reflectively around a receiver
        // that records the confirm flag together with the string result.
        Constructor<JsPromptResult> c = JsPromptResult.class.getDeclaredConstructor(JsResult.ResultReceiver.class);
        c.setAccessible(true);
        return c.newInstance((JsResult.ResultReceiver) r -> done.add(r.getResult() + " " + ((JsPromptResult) r).getStringResult()));
    }

    @Test public void promptIsConfirmedWithDartsTextCancelledOnNullAndOnLoggedFailures() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        ShareHandler registrar = new ShareHandler();
        registrar.context = messenger;
        registrar.view = RuntimeEnvironment.getApplication();
        O4.d_2 codec = (O4.d_2) registrar.getOrCreateListener();
        assertSame(codec, registrar.getOrCreateListener());
        O4.O_2 client = new O4.O_2(codec);
        List<Object> sent = new ArrayList<>();
        // Replies in order: a single text confirms the prompt with that text, a lone null cancels
        // it, and a three-element code, message and details list is treated as an error.
        Deque<List<Object>> replies = new ArrayDeque<>(List.of(
                List.of("typed"), Collections.singletonList(null), Arrays.asList("E", "bad", null)));
        messenger.setDartHandler(O4.O_2.PROMPT_CHANNEL, (msg, reply) -> { sent.add(msg); reply.reply(replies.poll()); });

        JsPromptResult confirmed = prompt(), cancelled = prompt(), failed = prompt();
        assertTrue(client.onJsPrompt(null, "u", "m", "d", confirmed));
        assertEquals(List.of("u", "m", "d"), sent.get(0));
        assertEquals(List.of("true typed"), done);
        client.onJsPrompt(null, "u", "m", "d", cancelled);
        assertTrue(shadowOf(cancelled).wasCancelled());
        client.onJsPrompt(null, "u", "m", "d", failed);
        assertTrue(shadowOf(failed).wasCancelled());
        assertEquals(1, done.size());
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("WebChromeClientImpl").get(0);
        // The failure is logged under WebChromeClientImpl with code and message joined as "E:
        // bad", followed by a stack trace.
        assertTrue(log.msg.startsWith("IllegalStateException, Message: E: bad, Stacktrace: "));
    }

    @Test public void runnablesRunOnTheUiThread() {
        ShareHandler registrar = new ShareHandler();
        List<Boolean> ran = new ArrayList<>();
        registrar.view = RuntimeEnvironment.getApplication();
        // With only an application context, the runnable is posted to the main looper and waits
        // until the looper idles. With an activity, it runs before runOnUiThread2 returns, because
        // the test is already on the UI thread.
        registrar.runOnUiThread2(() -> ran.add(Looper.myLooper() == Looper.getMainLooper()));
        assertTrue(ran.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), ran);
        registrar.view = Robolectric.buildActivity(Activity.class).setup().get();
        registrar.runOnUiThread2(() -> ran.add(true));
        assertEquals(2, ran.size());
    }
}
