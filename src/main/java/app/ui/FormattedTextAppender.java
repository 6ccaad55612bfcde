package app.ui;

import android.widget.TextView;

/**
 * Appends a String.format-rendered chunk to a StringBuilder,
 * then pushes the accumulated text into a TextView.
 */
public final class FormattedTextAppender {

    /**
     * Each call adds to the accumulator, so the view shows every chunk so far. If the format and
     * args don't match, String.format throws before the view changes.
     */
    public static void appendFormatted(String format, Object[] args,
                                       StringBuilder accumulator,
                                       TextView target) {
        accumulator.append(String.format(format, args));
        target.setText(accumulator.toString());
    }
}
