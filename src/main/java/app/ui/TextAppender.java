package app.ui;

import android.widget.TextView;

/**
 * Utility to append text to a StringBuilder and mirror it to a TextView.
 */
public final class TextAppender {

    /**
     * The view is reset to the whole buffer on each call, not just the new chunk.
     */
    public static void appendAndShow(StringBuilder sb, String chunk, TextView tv) {
        sb.append(chunk);
        tv.setText(sb.toString());
    }
}
