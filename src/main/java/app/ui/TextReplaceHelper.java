/*
 * Appends text, with every literal from replaced by to, onto sb. It then shows the whole builder,
 * including any earlier content, in the edit text.
 */
package app.ui;

public final class TextReplaceHelper {
    public static void replaceAndSet(String text, String from, String to, StringBuilder sb, android.widget.EditText editText) {
        sb.append(text.replace(from, to));
        editText.setText(sb.toString());
    }
}
