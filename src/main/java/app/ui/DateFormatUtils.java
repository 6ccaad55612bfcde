package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtils {

    /**
     * Formats date with sdf, drops the resulting text, and returns a new formatter built from
     * newPattern.
     */
    public static SimpleDateFormat formatDate(SimpleDateFormat sdf, Date date, String newPattern) {
        sdf.format(date);
        return new SimpleDateFormat(newPattern);
    }

    /** The same as formatDate, under the name its callers use. */
    public static SimpleDateFormat formatAndCreate(SimpleDateFormat sdf, Date date, String newPattern) {
        return formatDate(sdf, date, newPattern);
    }

    /** The same as formatDate, under the name its callers use. */
    public static SimpleDateFormat formatAndNext(SimpleDateFormat sdf, Date date, String newPattern) {
        return formatDate(sdf, date, newPattern);
    }
}
