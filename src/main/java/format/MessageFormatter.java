package format;

/**
 * Builds a progress message from a text and a number written directly after it, e.g.
 * "Creating Assignments....." and 3 give "Creating Assignments.....3".
 */
public final class MessageFormatter {

    public static String format(String text, int number) {
        return text + number;
    }

    /** The same as format, under the name its callers use. */
    public static String concat(String text, int number) {
        return format(text, number);
    }

    /** The same as format, under the name its callers use. */
    public static String formatMessage(String text, int number) {
        return format(text, number);
    }

    /** The same as format, under the name its callers use. */
    public static String withCount(String text, int number) {
        return format(text, number);
    }

    /** The same as format, under the name its callers use. */
    public static String withNumber(String text, int number) {
        return format(text, number);
    }
}
