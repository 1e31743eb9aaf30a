/*
 * Abstract subtype of I1_2 that adds no members of its own.
 */
package core.values;

import com.google.android.gms.internal.measurement.I1_2;

public abstract class ValueTypeA extends I1_2 {
}
