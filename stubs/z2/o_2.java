// Stand-in for Firebase's deferred provider: empty until b sets the provider; a registers a
// handler that runs at once when the provider is there, else when b sets it.
package z2;

import java.util.ArrayList;
import java.util.List;

public final class o_2 implements javax.inject.Provider {
    private final List<B2.a_2> handlers = new ArrayList<>();
    private volatile javax.inject.Provider delegate;

    @Override
    public Object get() {
        javax.inject.Provider current = delegate;
        return current == null ? null : current.get();
    }

    public final void a(B2.a_2 handler) {
        javax.inject.Provider current;
        synchronized (this) {
            current = delegate;
            if (current == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.a(current);
    }

    public final void b(javax.inject.Provider provider) {
        List<B2.a_2> waiting;
        synchronized (this) {
            // A second call replaces the provider, unlike Firebase's OptionalProvider, which
            // throws when set twice.
            delegate = provider;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (B2.a_2 handler : waiting) {
            handler.a(provider);
        }
    }
}
