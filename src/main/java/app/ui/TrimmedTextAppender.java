package app.ui;

import android.widget.EditText;

/** Sibling of {@link TextAppendHelper2} without the replacement step. Appends
 * {@code text.toString().trim()} to {@code sb}. */
public final class TrimmedTextAppender {

    public static void appendTrimmed(EditText e, StringBuilder sb) {
        // Strips leading and trailing whitespace. The builder is changed in place and nothing is
        // returned.
        sb.append(e.getText().toString().trim());
    }
}
