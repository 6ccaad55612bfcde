package app.ui;

import android.widget.LinearLayout;
import android.widget.Spinner;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class SpinnerRowBuilder {

    /**
     * Adds a Spinner widget followed by a label to the given layout,
     * then returns a new blank Spinner for the next row.
     */
    public static Spinner buildSpinnerRow(LinearLayout layout, Spinner spinner,
                                          ASSESSMENTS owner, String labelText,
                                          ASSESSMENTS context) {
        layout.addView(spinner);
        layout.addView(owner.createLabel(labelText));
        // The spinner passed in now sits in layout. Keep the returned Spinner for the next row,
        // since re-adding an attached view throws IllegalStateException.
        return new Spinner(context);
    }
}
