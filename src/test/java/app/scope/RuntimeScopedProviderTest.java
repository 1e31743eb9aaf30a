/*
 * Checks ScopedProvider.create: the wrapped supplier runs once and its result, null included, is
 * cached. A re-entrant call during the first computation is tolerated only when it produces the
 * same value.
 */
package app.scope;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeScopedProviderTest {
    @Test
    public void computesOnceAndCachesEvenNull() {
        AtomicInteger calls = new AtomicInteger();
        Provider value = ScopedProvider.create(() -> "v" + calls.incrementAndGet());
        assertEquals("v1", value.get());
        assertEquals("v1", value.get());
        Provider nothing = ScopedProvider.create(() -> {
            calls.incrementAndGet();
            return null;
        });
        assertNull(nothing.get());
        assertNull(nothing.get());
        // null is cached as well: the counter ends at 2, one call per provider.
        assertEquals(2, calls.get());
    }

    @Test
    public void recursiveCallMayRepeatTheResultButNotChangeIt() {
        Provider[] self = new Provider[1];
        Object same = new Object();
        AtomicInteger depth = new AtomicInteger();
        // The inner get returns same and the outer call returns that same object, so there is no
        // conflict.
        self[0] = ScopedProvider.create(() -> depth.getAndIncrement() == 0 ? self[0].get() : same);
        assertSame(same, self[0].get());

        AtomicInteger depth2 = new AtomicInteger();
        self[0] = ScopedProvider.create(() -> depth2.getAndIncrement() == 0 ? "outer".concat(String.valueOf(self[0].get())) : "inner");
        // The inner call yields "inner" and the outer call then yields "outerinner"; the two
        // differing results raise IllegalStateException naming both.
        IllegalStateException e = assertThrows(IllegalStateException.class, self[0]::get);
        assertTrue(e.getMessage().contains("inner & outerinner"));
    }
}
