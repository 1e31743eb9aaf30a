/*
 * Read-only contract for a named, typed set holding items and indexed, named sub-sets;
 * ValueIterator walks it through size and subsetAt.
 */
package core.values;

import com.google.android.gms.internal.measurement.I1_2;

import java.util.List;

public interface ValueSet {
    I1_2 getType();

    String getName();

    int size();

    List getItems();

    int indexOfName(String str);

    String nameAt(int i);

    ValueSet subsetAt(int i);

    List itemsAt(int i);

    boolean contains(int i);

    boolean isReady();

    boolean isEnabled();
}
