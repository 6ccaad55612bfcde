/*
 * Sets the text view to the number followed by middle. It then returns a new builder seeded with
 * suffix, for the caller to continue.
 */
package app.ui;

public final class TextAppendHelper3 {
    public static StringBuilder appendText(int value, String middle, android.widget.TextView textView, String suffix) {
        textView.setText(value + middle);
        return new StringBuilder().append(suffix);
    }
}
