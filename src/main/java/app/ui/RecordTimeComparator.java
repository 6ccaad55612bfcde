/*
 * Orders report file entries by modifiedTime, newest first.
 */
package app.ui;

import java.util.Comparator;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

/** Comparator that orders entries by their time value, most recent first. */
public final class RecordTimeComparator implements Comparator {
    public static final RecordTimeComparator INSTANCE = new RecordTimeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        WHATSAPP_REPORTS.WhatsAppFile fileEntry1 = (WHATSAPP_REPORTS.WhatsAppFile) o1;
        WHATSAPP_REPORTS.WhatsAppFile fileEntry2 = (WHATSAPP_REPORTS.WhatsAppFile) o2;
        String[] sortLabels = WHATSAPP_REPORTS.SORT_LABELS;

        // A greater time sorts earlier. For entries with times 100 and 200, compare(entry100,
        // entry200) returns 1, so entry200 comes first. Comparing the values instead of
        // subtracting them avoids an overflowing difference. Any argument that is not a
        // WhatsAppFile throws ClassCastException.
        return fileEntry2.modifiedTime < fileEntry1.modifiedTime
                ? -1 : (fileEntry2.modifiedTime == fileEntry1.modifiedTime ? 0 : 1);
    }
}
