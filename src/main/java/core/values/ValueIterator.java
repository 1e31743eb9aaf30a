/*
 * One read-only iterator class whose behaviour is picked by a mode fixed in the constructor: it
 * steps through the sub-sets of a ValueSet, a read-only list, an array, or a wrapped iterator
 * whose leading items are skipped. Each constructor stores the source and, where needed, a
 * starting counter in index. hasNext and next then branch on the mode, and removal is refused in
 * every mode.
 */
package core.values;

import kotlin.collections.AbstractList;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

import sequences.DropSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ValueIterator implements Iterator, KMappedMarker {
    // 0: sub-sets of a ValueSet, 1: read-only list, 2: array, 3: iterator with leading items skipped
    public final int mode;
    /**
     * Array, list, ValueSet or wrapped iterator, matching mode; each branch casts it back.
     */
    public final Object source;
    // Position, remaining sub-sets (mode 0) or items still to skip (mode 3)
    public int index;

    public ValueIterator(Object[] array) {
        this.mode = 2;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    public ValueIterator(AbstractList list) {
        this.mode = 1;
        this.source = list;
    }

    public ValueIterator(ValueSet obj) {
        this.mode = 0;
        this.source = obj;
        // Counts down from the size, so next asks for subsetAt(size - index): with size 3 it
        // requests 0, 1, then 2.
        this.index = obj.size();
    }

    public ValueIterator(DropSequence collection) {
        this.mode = 3;
        this.source = collection.sequence.iterator();
        // Skipping is deferred: the leading items are consumed by the first hasNext or next call.
        this.index = collection.count;
    }

    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return this.index > 0;
            case 1:
                return this.index < ((AbstractList) this.source).getSize();
            case 2:
                return this.index < ((Object[]) this.source).length;
            default:
                // Drops up to index leading items, stopping early if the wrapped iterator runs
                // dry, then reports whether anything is left.
                while (true) {
                    int remaining = this.index;
                    Iterator iterator = (Iterator) this.source;
                    if (remaining <= 0 || !iterator.hasNext()) {
                        return iterator.hasNext();
                    }
                    iterator.next();
                    this.index--;
                }
        }
    }

    public final Object next() {
        switch (mode) {
            case 0: {
                ValueSet set = (ValueSet) this.source;
                // The offset is computed before index drops: with size 2 and index 2 this yields
                // subsetAt(0), then subsetAt(1).
                return set.subsetAt(set.size() - this.index--);
            }
            case 1: {
                // Checking first makes an exhausted list throw NoSuchElementException rather than
                // whatever get does out of range.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = this.index++;
                return ((AbstractList) this.source).get(i);
            }
            case 2:
                try {
                    return ((Object[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the post-increment so index stays at the array length, then reports
                    // the overrun as NoSuchElementException.
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                // Runs the same pending skip as hasNext, then returns the next item; on an
                // exhausted source the wrapped iterator's next decides what is thrown.
                while (true) {
                    int remaining = this.index;
                    Iterator iterator = (Iterator) this.source;
                    if (remaining <= 0 || !iterator.hasNext()) {
                        return iterator.next();
                    }
                    iterator.next();
                    this.index--;
                }
        }
    }

    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
