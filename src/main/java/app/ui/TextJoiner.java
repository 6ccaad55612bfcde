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

    /** Appends text and then suffix to builder and returns the whole builder as a string. */
    public static String join(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
