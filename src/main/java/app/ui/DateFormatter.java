package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds a date string with a given {@code SimpleDateFormat}.
 */
public final class DateFormatter {

    /**
     * Formats the current instant with the caller's pattern.
     */
    public static String formatNow(SimpleDateFormat format) {
        // SimpleDateFormat is not thread-safe, so a shared format needs one caller at a time.
        return format.format(new Date());
    }
}
