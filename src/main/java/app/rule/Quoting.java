package app.rule;

/**
 * Undoes the backslash escapes of a quoted value.
 */
public final class Quoting {

    private Quoting() {
    }

    /**
     * Turns \n, \t and \r into their control characters and any other escaped character into
     * itself, so \" gives " and \\ gives \. A backslash at the very end is kept.
     */
    public static String unescape(String text) {
        if (text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 == text.length()) {
                sb.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                default: sb.append(next); break;
            }
        }
        return sb.toString();
    }
}
