/*
 * Checks ValueIterator over three kinds of source (a ValueSet's subsets, a Kotlin AbstractList and
 * an Object array) and checks that DropSequence skips leading elements. Everything is driven
 * through plain Iterator calls: drain pulls elements until hasNext is false, and the second test
 * calls next past the end and then remove on each iterator.
 */
package core.values;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sequences.DropSequence;

@RunWith(RobolectricTestRunner.class)
public class RuntimeValueIteratorTest {
    /**
     * Builds a ValueSet as a dynamic proxy. size and subsetAt read the given list, and any other
     * call answers whether the proxy is the very object passed as its first argument, so two
     * proxies compare equal only when they are the same object.
     */
    private static ValueSet set(List<ValueSet> subsets) {
        return (ValueSet) Proxy.newProxyInstance(ValueSet.class.getClassLoader(), new Class[]{ValueSet.class},
                (p, m, a) -> m.getName().equals("size") ? subsets.size()
                        : m.getName().equals("subsetAt") ? subsets.get((Integer) a[0]) : (Object) (p == a[0]));
    }

    private static List<Object> drain(Iterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) out.add(it.next());
        return out;
    }

    @Test
    public void eachModeYieldsItsSourceInOrder() {
        List<ValueSet> subsets = Arrays.asList(set(List.of()), set(List.of()), set(List.of()));
        assertEquals(subsets, drain(new ValueIterator(set(subsets))));
        assertEquals(List.of(1, 2, 3), drain(new ValueIterator((AbstractList) ArraysKt.asList(new int[]{1, 2, 3}))));
        assertEquals(List.of("a", "b"), drain(new ValueIterator(new Object[]{"a", "b"})));
        // Dropping 2 from the four elements 1, 2, 3, 4 leaves 3, 4.
        assertEquals(List.of(3, 4), SequencesKt.toList(new DropSequence(SequencesKt.sequenceOf(1, 2, 3, 4), 2)));
    }

    @Test
    public void exhaustedIteratorsThrowAndRemoveIsRefused() {
        ValueIterator list = new ValueIterator((AbstractList) ArraysKt.asList(new int[]{7}));
        ValueIterator array = new ValueIterator(new Object[]{"a"});
        // A drop count of 5 exceeds the two elements, so this iterator is empty from the start.
        Iterator dropAll = new DropSequence(SequencesKt.sequenceOf(1, 2), 5).iterator();
        assertEquals(7, list.next());
        assertThrows(NoSuchElementException.class, list::next);
        assertEquals("a", array.next());
        assertThrows(NoSuchElementException.class, array::next);
        assertThrows(NoSuchElementException.class, array::next);
        // The failed next calls leave the array index at its length, 1, instead of moving it
        // further.
        assertEquals(1, array.index);
        assertFalse(dropAll.hasNext());
        assertThrows(NoSuchElementException.class, dropAll::next);
        for (Iterator it : new Iterator[]{new ValueIterator(set(List.of())), list, array, dropAll}) {
            assertThrows(UnsupportedOperationException.class, it::remove);
        }
    }
}
