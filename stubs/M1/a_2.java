// Stand-in for the transport runtime's default scheduler, as its factory builds it from the
// executor, backend registry, work scheduler, event store and synchronization guard.
package M1;

import java.util.concurrent.Executor;

/**
 * This class only holds its parts, while DefaultScheduler also has schedule, which sends events
 * through them.
 */
public final class a_2 {
    public final Executor a;
    public final I1.f_2 b;
    public final N1.c_2 c;
    public final O1.d_2 d;
    public final P1.c_2 e;

    public a_2(Executor executor, I1.f_2 backends, N1.c_2 workScheduler, O1.d_2 eventStore, P1.c_2 guard) {
        this.a = executor;
        this.b = backends;
        this.c = workScheduler;
        this.d = eventStore;
        this.e = guard;
    }
}
