package app.ui;

import android.widget.TextView;

/**
 * Sets the label text to n directly followed by total.
 */
public final class LabelTextSetter {
    public static void setLabelText(int n, String total, TextView labelView) {
        // int plus String joins them with no separator, e.g. 3 and "/10" gives "3/10".
        labelView.setText(n + total);
    }
}
