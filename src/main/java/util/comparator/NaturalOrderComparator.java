/*
 * Orders Comparable values by their own compareTo and is shared through a singleton. reversed
 * returns the reverse-order singleton instead of building a comparator. Arguments that are not
 * Comparable fail at the casts with ClassCastException.
 */
package util.comparator;

import f8.z;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        z.g(a, "a");
        z.g(b, "b");
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }
}
