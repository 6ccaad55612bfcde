package formatting;

/**
 * Writes a number and its label after what the builder holds, and returns the whole text, e.g.
 * an empty builder, 5 and " days left" give "5 days left".
 */
public final class TitleFormatter {

    public static String format(StringBuilder builder, int number, String label) {
        builder.append(number);
        builder.append(label);
        return builder.toString();
    }
}
