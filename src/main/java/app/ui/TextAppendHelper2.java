package app.ui;

import android.widget.EditText;

/** "Append {@code text.replace(old, new)} + {@code suffix}" helper. */
public final class TextAppendHelper2 {

    /** Appends {@code e.getText().toString().replace(old, replacement)} + {@code suffix}
     * to {@code sb} and returns {@code sb.toString()}. */
    public static String appendReplaced(EditText e, String old, String replacement,
                                        StringBuilder sb, String suffix) {
        // String.replace is literal, not a regex, and replaces every occurrence of old.
        sb.append(e.getText().toString().replace(old, replacement));
        sb.append(suffix);
        // Returns the whole builder, including anything sb held before this call.
        return sb.toString();
    }
}
