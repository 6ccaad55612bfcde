/*
 * Formats a calendar date with the given SimpleDateFormat. Calendar counts the month from zero, so
 * 0 is January.
 */
package app.ui;

public final class DateFormatHelper {
    public static String formatDate(int y, int month, int day, java.text.SimpleDateFormat sdf) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, month, day);
        return sdf.format(c.getTime());
    }
}
