/*
 * Holds two shared comparators, picked by mode. countOrder puts Map.Entry items with Integer
 * values in descending order. timeOrder puts WHATSAPP_REPORTS.WhatsAppFile items in ascending
 * modifiedTime. It uses raw types, so passing any other element type throws ClassCastException
 * when compared.
 */
package app.ui;

import java.util.Comparator;
import java.util.Map;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

public final class SortComparator implements Comparator {
    public static final SortComparator countOrder = new SortComparator(0);
    public static final SortComparator timeOrder = new SortComparator(1);
    public final int mode;

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                // larger value first
                Map.Entry entry1 = (Map.Entry) o1;
                Map.Entry entry2 = (Map.Entry) o2;
                // Swapping the arguments reverses the order, e.g. values 5 and 2 give
                // 2.compareTo(5) < 0, so the entry with 5 sorts first; a null value throws.
                return ((Integer) entry2.getValue()).compareTo((Integer) entry1.getValue());
            }
            default: {
                // oldest first
                WHATSAPP_REPORTS.WhatsAppFile a = (WHATSAPP_REPORTS.WhatsAppFile) o1;
                WHATSAPP_REPORTS.WhatsAppFile b = (WHATSAPP_REPORTS.WhatsAppFile) o2;
                // Long.compare avoids the overflow that subtracting two long times and casting to
                // int could cause.
                return Long.compare(a.modifiedTime, b.modifiedTime);
            }
        }
    }

    public SortComparator(int mode) { this.mode = mode; }
}
