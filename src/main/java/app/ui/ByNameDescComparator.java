package app.ui;

import java.util.Comparator;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

/**
 * Sorts {@link RESULTS_HUB.ReportRecord} instances by their
 * {@code period} string in descending order; a null period counts as
 * the empty string.
 */
public final class ByNameDescComparator implements Comparator {

    public static final ByNameDescComparator INSTANCE = new ByNameDescComparator();

    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        RESULTS_HUB.ReportRecord firstObj = (RESULTS_HUB.ReportRecord) lhsObj;
        RESULTS_HUB.ReportRecord secondObj     = (RESULTS_HUB.ReportRecord) rhsObj;
        
        String lhs = firstObj.period != null ? firstObj.period : "";
        String rhs = secondObj.period != null ? secondObj.period : "";
        // Comparing rhs to lhs gives descending order, e.g. "T3" before "T1"; null and empty
        // periods sort last.
        return rhs.compareTo(lhs);
    }
}
