/*
 * Abstract subtype of I1_2 with no members; ValueConstants extends it.
 */
package core.values;

import com.google.android.gms.internal.measurement.I1_2;

public abstract class ValueTypeC extends I1_2 {
}
