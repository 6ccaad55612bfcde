package app.ui;

import java.util.Comparator;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

/**
 * Orders WHATSAPP_REPORTS.WhatsAppFile by its size field. Any other object type throws
 * ClassCastException.
 */
public final class TimestampComparator implements Comparator {

    public static final TimestampComparator INSTANCE = new TimestampComparator();

    // larger values sort first
    @Override
    public final int compare(Object object, Object object2) {
        WHATSAPP_REPORTS.WhatsAppFile fileEntry = (WHATSAPP_REPORTS.WhatsAppFile) object;
        WHATSAPP_REPORTS.WhatsAppFile fileEntry2 = (WHATSAPP_REPORTS.WhatsAppFile) object2;
        long size2 = fileEntry2.size;
        long size1 = fileEntry.size;
        // Equal sizes return 0, so a stable sort keeps their existing order.
        return size2 < size1 ? -1 : size2 == size1 ? 0 : 1;
    }
}
