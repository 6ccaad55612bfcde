package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats date with sdf and returns a new formatter of newPattern; the same as
 * DateFormatUtils.formatDate.
 */
public final class DateFormats {

    public static SimpleDateFormat formatAndCreate(SimpleDateFormat sdf, Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }

    public static SimpleDateFormat formatThenCreate(SimpleDateFormat sdf, Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }
}
