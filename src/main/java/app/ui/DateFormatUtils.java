/*
 * Formats date with sdf without keeping the text, then returns a new formatter built from
 * newPattern.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtils {

    public static SimpleDateFormat formatDate(SimpleDateFormat sdf, Date date, String newPattern) {
        sdf.format(date);
        return new SimpleDateFormat(newPattern);
    }
}
