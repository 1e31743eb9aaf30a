// Stand-in for the Kotlin runtime's DropSequence (kotlin.sequences, internal there with private
// fields): a sequence that yields the items of another sequence after skipping the first count.
package sequences;

import core.values.ValueIterator;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class DropSequence implements Sequence {
    public final Sequence sequence;
    public final int count;

    /**
     * Accepts a negative count, which Kotlin's DropSequence rejects.
     */
    public DropSequence(Sequence sequence, int count) {
        this.sequence = sequence;
        this.count = count;
    }

    @Override
    public Iterator iterator() {
        return new ValueIterator(this);
    }
}
