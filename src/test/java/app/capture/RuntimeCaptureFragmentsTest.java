/*
 * Covers small runtime pieces. ResultDispatcher(target, kind, extra).invoke with kind 3 detaches a
 * DiskLruCache editor after a failure, and with kind 5 unlocks a Mutex. r5.a_2 runs coroutines on
 * an Android Handler and removes delayed work when the job is cancelled. ApiCompat wraps setting
 * broadcast and activity options and sending a broadcast with options.
 */
package app.capture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.app.BroadcastOptions;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import okhttp3.internal.cache.DiskLruCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RuntimeCaptureFragmentsTest {
    @Test
    public void editorFaultDetachesTheEditor() {
        DiskLruCache cache = new DiskLruCache();
        // While an editor is open the same key cannot be edited again, so the second edit gives
        // null; kind 3 with an IOException detaches the editor and frees the key.
        DiskLruCache.Editor editor = cache.edit("key");
        assertNull(cache.edit("key"));
        new ResultDispatcher(cache, 3, editor).invoke(new IOException("disk full"));
        assertTrue(editor.detached);
        assertNotNull(cache.edit("key"));
    }

    @Test
    public void cancelledDelayLeavesTheHandler() {
        Handler handler = new Handler(Looper.getMainLooper());
        // UNDISPATCHED runs the coroutine at once, so the 60-second delay is already posted to the
        // handler when launch returns; after cancel and an idle looper, the handler holds nothing.
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, new r5.a_2(handler), CoroutineStart.UNDISPATCHED,
                (scope, cont) -> DelayKt.delay(60_000L, (kotlin.coroutines.Continuation) cont));
        assertTrue(handler.hasMessagesOrCallbacks());
        job.cancel((CancellationException) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(job.isCancelled());
        assertFalse(handler.hasMessagesOrCallbacks());
    }

    @Test
    public void defaultKindUnlocksTheMutex() {
        Mutex mutex = MutexKt.Mutex(false);
        assertTrue(mutex.tryLock(null));
        // Kind 5 returns Unit and releases the lock taken with tryLock(null).
        assertSame(Unit.INSTANCE, new ResultDispatcher(mutex, 5, new y5.b_2()).invoke(null));
        assertFalse(mutex.isLocked());
    }

    @Test
    public void apiCompatSetsOptionsAndBroadcasts() {
        // enableShareIdentity returns options with share identity turned on, while
        // allowBackgroundActivityStart changes the options passed in.
        assertTrue(ApiCompat.enableShareIdentity(BroadcastOptions.makeBasic()).isShareIdentityEnabled());
        ActivityOptions options = ActivityOptions.makeBasic();
        ApiCompat.allowBackgroundActivityStart(options);
        assertEquals(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED, options.getPendingIntentBackgroundActivityStartMode());
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sent through the application and shows up as the first recorded
        // broadcast intent.
        ApiCompat.sendBroadcastWithOptions(app, new Intent("pnotes.TEST"), BroadcastOptions.makeBasic().toBundle());
        assertEquals("pnotes.TEST", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
