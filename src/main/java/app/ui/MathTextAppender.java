package app.ui;

import android.widget.TextView;

/**
 * Appends text to the builder and shows the whole builder; the same as TextAppender.appendAndShow.
 */
public final class MathTextAppender {

    public static void appendAndShow(StringBuilder sb, String text, TextView view) {
        TextAppender.appendAndShow(sb, text, view);
    }
}
