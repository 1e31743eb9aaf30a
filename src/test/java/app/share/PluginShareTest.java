/*
 * Drives ShareHandler.share with argument maps shaped like method-channel calls, then reads back
 * the chooser Intent it starts. With an activity host, files are exposed as content URIs under the
 * AUTH provider, read and write access is granted to each resolved target, and the chosen
 * component comes back through the Result that handler() installs. Without a host, the chooser
 * starts from the application in a new task. The helpers build a fresh handler for each share,
 * write files whose bytes are their own names, and pair keys with values.
 */
package app.share;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginShareTest {
    /**
     * Records grantUriPermission calls as "package uri flags" strings instead of granting them, so
     * the test can check which targets got access and with which flags.
     */
    public static class Host extends FlutterActivity {
        final List<String> grants = new ArrayList<>();
        @Override public void grantUriPermission(String pkg, Uri uri, int flags) { grants.add(pkg + " " + uri + " " + flags); }
    }

    private static final String AUTH = "com.leisure.pnotes.flutter.share_provider";
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final i4.b_2 manager = new i4.b_2();

    /**
     * Each call installs a new Result whose successes go into answers, while errors and
     * notImplemented are dropped, so the asserts see only successful replies in order.
     */
    private ShareHandler handler(Object host) {
        manager.a = new MethodChannel.Result() {
            public void notImplemented() {} public void error(String c, String m, Object d) {} public void success(Object r) { answers.add(r); }
        };
        manager.b.set(false);
        ShareHandler h = new ShareHandler();
        h.context = app; h.host = host; h.state = manager;
        h.view = kotlin.LazyKt.lazy(() -> AUTH);
        h.extra = kotlin.LazyKt.lazy(() -> PendingIntent.FLAG_MUTABLE);
        return h;
    }

    private String file(String name) throws IOException {
        File f = new File(app.getFilesDir(), name);
        Files.write(f.toPath(), name.getBytes());
        return f.getPath();
    }

    /**
     * Pairs each even-indexed key with the value after it; an odd count would fail with an index
     * error on the missing last value.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * The chooser wraps the actual send Intent in EXTRA_INTENT, so every check on action, type and
     * extras goes through this unwrap.
     */
    private static Intent inner(Intent chooser) { return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class); }

    @Test public void sharesFilesAndTextThroughChooserAndReportsTheChosenTarget() throws Exception {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "com.other";
        // com.other is the only activity resolving ACTION_CHOOSER, and it is the package that
        // receives the URI grants checked below.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), ri);
        Host act = Robolectric.buildActivity(Host.class).setup().get();
        act.activityBinding.addActivityResultListener(manager);
        handler(act).share(args("text", "hi", "subject", "sub", "paths", List.of(file("a.png"), file("b.jpg")),
                "mimeTypes", List.of("image/png", "image/jpeg")));

        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        // The chooser is started for a result with this fixed request code, which is what lets
        // receiveResult route the outcome back.
        assertEquals(22643, started.requestCode);
        Intent chooser = started.intent, inner = inner(chooser);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, inner.getAction());
        assertEquals("image/*", inner.getType());
        assertEquals("hi", inner.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("sub", inner.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue((inner.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URIs point into cache/share_plus under the provider, not into filesDir where file()
        // wrote the originals; reading b through the resolver still returns the bytes "b.jpg".
        Uri a = Uri.parse("content://" + AUTH + "/cache/share_plus/a.png"), b = Uri.parse("content://" + AUTH + "/cache/share_plus/b.jpg");
        assertEquals(List.of(a, b), inner.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));
        try (InputStream in = app.getContentResolver().openInputStream(b)) {
            assertEquals("b.jpg", new String(in.readAllBytes()));
        }
        // Flags 3 is FLAG_GRANT_READ_URI_PERMISSION plus FLAG_GRANT_WRITE_URI_PERMISSION, granted
        // once for each URI to the resolved package.
        assertEquals(List.of("com.other " + a + " 3", "com.other " + b + " 3"), act.grants);

        // The chooser reports the picked target through this IntentSender. Idling the main looper
        // delivers it before the activity result arrives, and the answer is the component
        // flattened as package/class.
        IntentSender callback = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender.class);
        callback.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.other", "com.other.Pick")), null, null);
        ShadowLooper.idleMainLooper();
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(List.of("com.other/com.other.Pick"), answers);
        // a chooser dismissed without a choice answers ""
        handler(act).share(args("text", "again"));
        // RESULT_CANCELED with no chooser callback sent yields the empty answer described above.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("com.other/com.other.Pick", ""), answers);
    }

    @Test public void withoutActivityAnswersUnavailableAndStartsTextChooserInNewTask() throws Exception {
        // Both text and uri are given, and the asserts show the uri becomes EXTRA_TEXT. Without an
        // activity, the reply is the unavailable marker, sent at once rather than after a chooser
        // result.
        handler(null).share(args("text", "hi", "uri", "https://x.org"));
        assertEquals(List.of("dev.fluttercommunity.plus/share/unavailable"), answers);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), inner = inner(chooser);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("text/plain", inner.getType());
        assertEquals("https://x.org", inner.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Shares the named files with the given MIME list from a handler without an activity, and
     * returns the type the inner intent ended up with.
     */
    private String sharedType(List<String> mimes, String... names) throws IOException {
        List<String> paths = new ArrayList<>();
        for (String n : names) paths.add(file(n));
        handler(null).share(args("paths", paths, "mimeTypes", mimes));
        return inner(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getType();
    }

    @Test public void mimeTypesReduceToTheCommonType() throws Exception {
        assertEquals("image/png", sharedType(List.of("image/png", "image/png"), "a", "b"));
        assertEquals("image/*", sharedType(List.of("image/png", "image/jpeg", "image/png"), "a", "b"));
        assertEquals("*/*", sharedType(List.of("image/png", "image/jpeg", "video/mp4"), "a", "b"));
        assertEquals("video/mp4", sharedType(List.of("video/mp4"), "a", "b"));
        assertEquals("*/*", sharedType(null, "a", "b"));
        assertEquals("text/plain", sharedType(List.of("text/plain", "image/png"), "a"));
    }

    @Test public void rejectsFilesInTheShareCacheAndEmptyPathLists() throws Exception {
        ShareHandler h = handler(null);
        // Two inputs: one path inside the handler's own share directory, and one empty list. Both
        // must throw IOException before anything is started, which the null check after the loop
        // confirms.
        for (List<String> paths : List.of(List.of(new File(h.getShareDir(), "a.png").getPath()), List.<String>of())) {
            try {
                h.share(args("paths", paths));
                fail();
            } catch (IOException e) {
                assertTrue(e.getMessage().startsWith(paths.isEmpty() ? "Error sharing files: No files found" : "Shared file can not be located in"));
            }
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
