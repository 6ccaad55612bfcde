package app.ui;

import android.widget.EditText;

/** Sets the concatenation of three strings as the text of an EditText. */
public final class TextJoiner2 {
    public static void setJoinedText(String first, String second, String third, EditText target) {
        // A null argument appears as the text "null" through string concatenation.
        target.setText(first + second + third);
    }
}
