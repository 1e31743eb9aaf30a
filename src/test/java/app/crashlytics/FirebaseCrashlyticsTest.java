/*
 * Checks how CrashlyticsComponent stores a collection-enabled flag in SharedPreferences and ties a
 * pending task to it. It also checks how getInstance finds the component through a container, and
 * how EventBridge replaces placeholder objects with a deferred connector. value registers a fixed
 * instance under a type by installing a DispatchHandler as the builder's factory.
 */
package app.crashlytics;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import app.dispatch.DispatchHandler;
import components.ComponentContainer;
import F2.v_2;
import F2.y_2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCrashlyticsTest {
    /**
     * The preference key the test reads back to check what setCollectionEnabled wrote.
     */
    private static final String KEY = "firebase_crashlytics_collection_enabled";

    static z2.a_2 value(Class type, Object instance) {
        T3.i_2 builder = z2.a_2.a(type);
        builder.f = new DispatchHandler(instance, 0);
        return builder.f();
    }

    @Test
    public void collectionFlagIsStoredAndSignalsTheTask() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("crashlytics", 0);
        // Starts from a stored false so that the first task is still pending.
        prefs.edit().putBoolean(KEY, false).commit();
        y_2 arbiter = new y_2(prefs);
        CrashlyticsComponent component = new CrashlyticsComponent(new v_2(arbiter));
        // Building the container wrapper is what lets getInstance find the component; the test
        // keeps no reference to it.
        new u2.f_2(new ComponentContainer(List.of(value(CrashlyticsComponent.class, component))));
        assertSame(component, CrashlyticsComponent.getInstance());
        PendingTask first = arbiter.d.a;
        assertFalse(first.isComplete());
        // Enabling writes true to the preferences and completes the pending task.
        component.setCollectionEnabled(true);
        assertTrue(new y_2(prefs).a());
        assertTrue(first.isComplete());
        // Setting the same value again keeps the same task object.
        component.setCollectionEnabled(true);
        assertSame(first, arbiter.d.a);
        // Switching back to false replaces the completed task with a new pending one, so later
        // waiters block again.
        component.setCollectionEnabled(false);
        assertFalse(new y_2(prefs).a());
        assertNotSame(first, arbiter.d.a);
        assertFalse(arbiter.d.a.isComplete());
        // null removes the stored key. The test then expects collection to count as enabled again
        // and the current task to be complete.
        component.setCollectionEnabled(null);
        assertFalse(prefs.contains(KEY));
        assertTrue(arbiter.a());
        assertTrue(arbiter.d.a.isComplete());
    }

    @Test
    public void getInstanceFailsWithoutTheComponent() {
        new u2.f_2(new ComponentContainer(List.of()));
        // With an empty container, getInstance throws NullPointerException with exactly this
        // message.
        NullPointerException e = assertThrows(NullPointerException.class, CrashlyticsComponent::getInstance);
        assertEquals("FirebaseCrashlytics component is not present.", e.getMessage());
    }

    @Test
    public void eventBridgeSwitchesToTheConnectorOnceAvailable() {
        z2.o_2 deferred = new z2.o_2();
        EventBridge bridge = new EventBridge(deferred);
        // Until the deferred value arrives, storage and queue hold placeholder objects.
        assertTrue(bridge.storage instanceof E2.b_2);
        assertEquals(2, ((X2.e_2) bridge.queue).kind);
        Object connector = new Object();
        // Supplying the provider must replace both fields with the same connector instance.
        deferred.b(() -> connector);
        assertSame(connector, bridge.storage);
        assertSame(connector, bridge.queue);
        Object ready = new Object();
        ComponentContainer container = new ComponentContainer(List.of(value(Object.class, ready)));
        // A deferred taken from a container that already holds an instance resolves during
        // construction.
        EventBridge late = new EventBridge(container.getDeferred(Object.class));
        assertSame(ready, late.storage);
    }
}
