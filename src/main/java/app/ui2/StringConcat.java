/*
 * Starts a StringBuilder holding the number's decimal digits followed by the given text.
 */
package app.ui2;

public final class StringConcat {
    public static StringBuilder concat(int number, String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(number);
        sb.append(text);
        return sb;
    }
}
