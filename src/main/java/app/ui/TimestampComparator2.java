/*
 * Raw Comparator that orders WhatsAppFile entries by modifiedTime, shared through the single
 * INSTANCE.
 */
package app.ui;

import java.util.Comparator;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

public final class TimestampComparator2 implements Comparator {
    public static final TimestampComparator2 INSTANCE = new TimestampComparator2();

    // Newest entries first
    @Override
    public int compare(Object left, Object right) {
        final String[] UPDATED_LABEL0 = WHATSAPP_REPORTS.SORT_LABELS;
        // Any element that is not a WhatsAppFile throws ClassCastException.
        WHATSAPP_REPORTS.WhatsAppFile leftEntry = (WHATSAPP_REPORTS.WhatsAppFile) left;
        WHATSAPP_REPORTS.WhatsAppFile rightEntry = (WHATSAPP_REPORTS.WhatsAppFile) right;
        long rightTime = rightEntry.modifiedTime, leftTime = leftEntry.modifiedTime;
        // Compares without subtraction, so large time gaps cannot overflow; e.g. right 100 and
        // left 200 give -1, putting the newer left entry first.
        return rightTime < leftTime ? -1 : rightTime == leftTime ? 0 : 1;
    }
}
