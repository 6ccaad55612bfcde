/*
 * Appends an integer's decimal digits to a buffer and shows the whole buffer.
 */
package app.ui;

import android.widget.TextView;

public final class NumberTextWriter {
    public static void appendAndDisplay(StringBuilder input, int getTopic, TextView display) {
        // The buffer is changed in place; for example, "12" with 5 becomes "125".
        input.append(getTopic);
        display.setText(input.toString());
    }
}
