package app.ui;

public final class DateFormatHelper {
    public static String formatDate(int y, int month, int day, java.text.SimpleDateFormat sdf) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // month is zero-based, as Calendar expects. The time of day stays at now.
        c.set(y, month, day);
        return sdf.format(c.getTime());
    }

    /**
     * The same as DateFormatUtils.formatDate: formats date with sdf, drops the text, and returns
     * a new formatter built from newPattern.
     */
    public static java.text.SimpleDateFormat formatDate(java.text.SimpleDateFormat sdf, java.util.Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }

    /** The same as formatDate(sdf, date, newPattern), under the name its callers use. */
    public static java.text.SimpleDateFormat formatAndCreate(java.text.SimpleDateFormat sdf, java.util.Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }

    /** The same as formatDate(sdf, date, newPattern), under the name its callers use. */
    public static java.text.SimpleDateFormat formatAndNext(java.text.SimpleDateFormat sdf, java.util.Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }

    /** The same as formatDate(sdf, date, newPattern), under the name its callers use. */
    public static java.text.SimpleDateFormat formatThenCreate(java.text.SimpleDateFormat sdf, java.util.Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }

    /** The same as formatDate(sdf, date, newPattern), under the name its callers use. */
    public static java.text.SimpleDateFormat formatThenSwitch(java.text.SimpleDateFormat sdf, java.util.Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }

    /** The same as formatDate(sdf, date, newPattern), under the name its callers use. */
    public static java.text.SimpleDateFormat withPattern(java.text.SimpleDateFormat sdf, java.util.Date date, String newPattern) {
        return DateFormatUtils.formatDate(sdf, date, newPattern);
    }
}
