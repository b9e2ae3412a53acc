/*
 * Orders Comparable values from greatest to least by calling compareTo with the arguments swapped.
 * reversed returns the natural-order singleton, so reversing twice gives back this instance.
 */
package util.comparator;

import f8.z;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        z.g(a, "a");
        z.g(b, "b");
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
