package app.scope;

import R4.a_2;

/**
 * Marker type for the sources handed to ScopedProvider.create.
 */
public interface ScopedSource extends a_2 {
}
