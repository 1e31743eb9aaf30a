/*
 * Checks that ShareHandler's get() builds a new M1.a_2 from its five providers on every call. Each
 * provider's value lands in fields a to e in order, and because the provider for c makes a new
 * object on each call, two results share only the fixed values.
 */
package app.share;

import static org.junit.Assert.*;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTransportSchedulerTest {
    @Test
    public void eachGetResolvesTheFiveProvidersAgain() {
        // A direct executor runs tasks on the calling thread; here it only serves as an identity
        // to compare against field a.
        Executor executor = Runnable::run;
        I1.f_2 backends = new I1.f_2() {};
        O1.d_2 store = new O1.d_2() {};
        P1.c_2 guard = new P1.c_2() {};
        ShareHandler factory = new ShareHandler();
        factory.context = (Provider<Executor>) () -> executor;
        factory.host = (Provider<I1.f_2>) () -> backends;
        factory.state = (javax.inject.Provider<Object>) () -> new N1.c_2() {};
        factory.view = (Provider<O1.d_2>) () -> store;
        factory.extra = (Provider<P1.c_2>) () -> guard;
        M1.a_2 first = (M1.a_2) factory.get();
        M1.a_2 second = (M1.a_2) factory.get();
        assertSame(executor, first.a);
        assertSame(backends, first.b);
        assertNotNull(first.c);
        assertSame(store, first.d);
        assertSame(guard, first.e);
        // Distinct results and distinct c values show that get() asks every provider again instead
        // of caching the first object.
        assertNotSame(first, second);
        assertNotSame(first.c, second.c);
    }
}
