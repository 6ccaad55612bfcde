package app.ui;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the mark (the length of the tally field) and the total, and returns the mark; the same
 * as TextCounter.setCharCountAndText.
 */
public final class MarkResultBinder {

    public static String bind(EditText tally, TextView markView, TextView totalView, String total) {
        return TextCounter.setCharCountAndText(tally, markView, totalView, total);
    }
}
