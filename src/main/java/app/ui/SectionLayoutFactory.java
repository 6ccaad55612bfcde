package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Builds one section of a form: its label goes into the header row, and a new, empty box for the
 * section's rows is returned.
 */
public final class SectionLayoutFactory {

    /**
     * Adds label to header, then returns a new LinearLayout with the given orientation (1 is
     * vertical). The caller adds the header and the box to the form itself.
     */
    public static LinearLayout addAndCreate(LinearLayout header, View label, Context context, int orientation) {
        header.addView(label);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(orientation);
        return box;
    }
}
