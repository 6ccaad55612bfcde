package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today's date and time in the given format.
 */
public final class CurrentDateFormatter {

    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
