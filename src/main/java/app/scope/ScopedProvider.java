/*
 * Wraps a ScopedSource so its value is cached after the first successful call and shared by every
 * later get, using double-checked locking on two volatile fields. create returns an existing
 * ScopedProvider unchanged, so wrapping twice adds no second cache.
 */
package app.scope;

import javax.inject.Provider;

// Computes the delegate's value once and caches it for later calls.
public final class ScopedProvider implements Provider {
    public static final Object UNSET = new Object();
    public volatile ScopedSource delegate;
    public volatile Object cachedValue;

    public static Provider create(ScopedSource delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.cachedValue = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object result = cachedValue;
        if (result == UNSET) {
            synchronized (this) {
                result = cachedValue;
                if (result == UNSET) {
                    // If the delegate throws, cachedValue stays UNSET and the delegate is kept, so
                    // the next get tries again.
                    result = delegate.get();
                    Object currentValue = cachedValue;
                    // The lock is reentrant, so a delegate that calls back into this get on the
                    // same thread can store a value first. A different result at this point means
                    // a cycle, and the call fails.
                    if (currentValue != UNSET && currentValue != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentValue + " & " + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    cachedValue = result;
                    // Drops the delegate once the value is cached, because later calls return
                    // before reading it.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
