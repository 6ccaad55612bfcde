package app.ui;

import android.widget.EditText;

public final class TextJoiner {
    /**
     * Appends to the caller's builder, so any existing contents come first in the returned string.
     */
    public static String joinFields(EditText editText, StringBuilder builder,
                             String connector, String nextText, String submission) {
        builder.append(editText.getText().toString());
        builder.append(connector);
        builder.append(nextText);
        builder.append(submission);
        return builder.toString();
    }
}
