package app.rule;

/**
 * Character helpers for the condition parser.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The character n places from the end: charFromEnd("abc", 1) gives 'c'.
     */
    public static char charFromEnd(String text, int n) {
        return text.charAt(text.length() - n);
    }
}
