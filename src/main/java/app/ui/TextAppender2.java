/*
 * Appends both strings to the builder and sets the field to its whole text, earlier contents
 * included.
 */
package app.ui;

import android.widget.EditText;

public final class TextAppender2 {
    public static void appendAndSet(StringBuilder sb, String a, String b, EditText tv) {
        sb.append(a);
        sb.append(b);
        tv.setText(sb.toString());
    }
}
