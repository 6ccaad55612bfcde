/*
 * Sets an EditText's text, then returns a new builder holding first, second and third in that
 * order.
 */
package app.ui;

import android.widget.EditText;

public final class EditTextAppender {
    public static StringBuilder setTextAndAppend(EditText editText, String text, String first, String second, String third) {
        editText.setText(text);
        return new StringBuilder().append(first).append(second).append(third);
    }
}
