package app.ui;

import android.widget.TextView;

public final class NumberTextWriter {
    /**
     * Appends the int's decimal digits and shows the whole buffer, e.g. "12" plus 3 shows "123".
     */
    public static void appendAndDisplay(StringBuilder input, int getTopic, TextView display) {
        input.append(getTopic);
        display.setText(input.toString());
    }

    /** The same as appendAndDisplay, under the name its callers use. */
    public static void appendAndSet(StringBuilder input, int getTopic, TextView display) {
        appendAndDisplay(input, getTopic, display);
    }

    /** The same as appendAndDisplay, under the name its callers use. */
    public static void appendAndSetText(StringBuilder input, int getTopic, TextView display) {
        appendAndDisplay(input, getTopic, display);
    }

    /** The same as appendAndDisplay, under the name its callers use. */
    public static void write(StringBuilder input, int getTopic, TextView display) {
        appendAndDisplay(input, getTopic, display);
    }
}
