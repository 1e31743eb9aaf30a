/*
 * Provides two fixed shared instances of a final subtype of I1_2.
 */
package core.values;

import com.google.android.gms.internal.measurement.I1_2;

public final class FlagValues extends I1_2 {
    public static final FlagValues first = new FlagValues();
    public static final FlagValues second = new FlagValues();
}
