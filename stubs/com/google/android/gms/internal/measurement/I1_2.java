// Stand-in for the kind of a value descriptor (kotlinx.serialization's SerialKind, shrunk into this
// package): the base of the shared kind instances in core.values, told apart by identity.
package com.google.android.gms.internal.measurement;

public abstract class I1_2 {
}
