/*
 * Provider type that ScopedProvider.create accepts and wraps with caching.
 */
package app.scope;

import javax.inject.Provider;

public interface ScopedSource extends Provider {
}
