/*
 * Folds one int into a running hash as (acc + value) * multiplier, an int's hash being itself;
 * e.g. combine(5, 3, 31) gives 248.
 */
package androidx.datastore.preferences.protobuf;

/** The shrinker's outline of one step of an int hash fold. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
