package app.ui;

import java.util.Comparator;

/**
 * Orders rows by the value at index 1 ascending and, on equal values,
 * by the value at index 3 descending.
 */
public final class RowComparator implements Comparator {
    public static final RowComparator INSTANCE = new RowComparator();

    @Override
    public int compare(Object o1, Object o2) {
        // Each row has to be an Object[] holding Integers at index 1 and 3. Any other type throws
        // ClassCastException, and a null there throws NullPointerException when unboxed.
        Object[] r1 = (Object[]) o1;
        Object[] r2 = (Object[]) o2;
        int m1 = (int) r1[1];
        int m2 = (int) r2[1];
        // Uses comparisons rather than subtraction, so extreme values such as MIN_VALUE against 1
        // cannot overflow and flip the order.
        int markComparison = m1 == m2 ? 0 : m1 < m2 ? -1 : 1;

        if (markComparison != 0) return markComparison;

        // equal at index 1: the row with the higher value at index 3 comes first
        int remarks2 = (int) r2[3];
        int remarks1 = (int) r1[3];
        int remarksComparison = remarks2 == remarks1 ? 0 : remarks2 < remarks1 ? -1 : 1;
        return remarksComparison;
    }
}
