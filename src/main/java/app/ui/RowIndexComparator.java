/*
 * Sorts Object[] rows in ascending order of the Integer at index 2, so a row holding 3 comes
 * before one holding 7 and equal values give 0; any other type there makes the cast throw.
 */
package app.ui;

import java.util.Comparator;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class RowIndexComparator implements Comparator {
    public static final RowIndexComparator INSTANCE = new RowIndexComparator();

    @Override
    public final int compare(Object a, Object b) {
        Object[] rowA = (Object[]) a;
        Object[] rowB = (Object[]) b;
        String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
        int ai = ((Integer) rowA[2]).intValue();
        int bi = ((Integer) rowB[2]).intValue();
        if (ai == bi) {
            return 0;
        }
        return ai < bi ? -1 : 1;
    }
}
