package app.rule;

/**
 * Finds the delimiter that closes a section of an expression.
 */
public final class Delimiters {

    private Delimiters() {
    }

    /**
     * Index of the closing delimiter at or after from, or -1 when the text has none. A character
     * after a backslash is skipped, and for ")", "]" and "}" each nested opening bracket needs its
     * own closing one first: indexOfClosing(")", "f(a(b)) x", 2) gives 6.
     */
    public static int indexOfClosing(String closing, String text, int from) {
        char close = closing.charAt(0);
        char open = close == ')' ? '(' : close == ']' ? '[' : close == '}' ? '{' : 0;
        int depth = 0;
        for (int i = from; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == close && depth == 0) {
                return i;
            } else if (c == close) {
                depth--;
            } else if (open != 0 && c == open) {
                depth++;
            }
        }
        return -1;
    }
}
