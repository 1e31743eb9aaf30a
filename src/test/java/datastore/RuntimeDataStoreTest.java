/*
 * Exercises DataStoreConfig, whose integer picks what invoke does, along with
 * PreferencesOperation's suspension handling and the preference deleter. Mode 0 opens the named
 * private SharedPreferences. Mode 1 resolves the DataStore preferences file for a StoreSpec. Mode
 * 2 passes an Event to an EventSource's listener.
 */
package datastore;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import app.coroutine.RuntimeCoroutineTest.Done;
import events.Event;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import listeners.EventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sources.EventSource;
import stores.StoreSpec;

@RunWith(RobolectricTestRunner.class)
public class RuntimeDataStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configOpensPreferencesNamesFileAndForwardsEvents() {
        SharedPreferences prefs = (SharedPreferences) new DataStoreConfig(context, 0, "notes").invoke();
        prefs.edit().putString("k", "v").commit();
        assertEquals("v", context.getSharedPreferences("notes", Context.MODE_PRIVATE).getString("k", null));
        // For a StoreSpec named settings, the file lies under filesDir at
        // datastore/settings.preferences_pb.
        assertEquals(new File(context.getFilesDir(), "datastore/settings.preferences_pb"),
                new DataStoreConfig(context, 1, new StoreSpec("settings")).invoke());
        List<Event> got = new ArrayList<>();
        Event event = new Event();
        // Mode 2 returns Unit and delivers the event to the listener exactly once.
        assertSame(Unit.INSTANCE, new DataStoreConfig(new EventSource((EventListener) got::add), 2, event).invoke());
        assertEquals(List.of(event), got);
    }

    @Test
    public void migrationCheckResumesAfterSuspendingShouldRun() {
        context.getSharedPreferences("old", 0).edit().putInt("a", 1).commit();
        Continuation[] saved = new Continuation[1];
        // Keeps the continuation it is handed and suspends, so perform cannot finish until the
        // test resumes it.
        Function2 shouldRun = (data, cont) -> {
            saved[0] = (Continuation) cont;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        };
        PreferencesOperation op = new PreferencesOperation(new DataStoreConfig(context, 0, "old"), Set.of("a"), shouldRun);
        Done done = new Done();
        // perform passes the suspension marker back instead of blocking, and its result reaches
        // done only after the saved continuation is resumed with true.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, op.perform("data", done));
        assertTrue(saved[0] instanceof ContinuationImpl);
        saved[0].resumeWith(Boolean.TRUE);
        assertEquals(Boolean.TRUE, done.result);
    }

    @Test
    public void deleterRemovesTheFileAndStateNeedsPrefs() {
        SharedPreferences prefs = (SharedPreferences) new DataStoreConfig(context, 0, "gone").invoke();
        prefs.edit().putString("k", "v").commit();
        // deletePrefs reports true, and the entry is no longer visible through
        // getSharedPreferences.
        assertTrue(PreferencesDeleter.deletePrefs(context, "gone"));
        assertFalse(context.getSharedPreferences("gone", 0).contains("k"));
        // A null preferences argument to PreferenceState and a null name to deletePrefs both fail
        // with NullPointerException.
        assertThrows(NullPointerException.class, () -> new PreferenceState(null, Set.of()));
        assertThrows(NullPointerException.class, () -> PreferencesDeleter.deletePrefs(context, null));
    }
}
