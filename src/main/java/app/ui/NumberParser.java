package app.ui;

/**
 * Reads a number typed as text.
 */
public final class NumberParser {

    /** The number in text, e.g. "47.5"; throws NumberFormatException for text that is not one. */
    public static double parseDouble(String text) {
        return Double.parseDouble(text);
    }
}
