/*
 * A click listener that opens the suggestion list of the AutoCompleteTextView it was built with,
 * whatever view was actually clicked.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DropDownOpenListener implements View.OnClickListener {
    /**
     * Only 0 takes the first branch; any other value, a negative one included, takes the default
     * branch.
     */
    public final int mode;
    public final AutoCompleteTextView view;

    public DropDownOpenListener(AutoCompleteTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    // Opens the drop-down; mode 0 is the assessments screen, any other the report preview
    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            case 0:
                String[] option = ASSESSMENTS.assessmentTypes;
                this.view.showDropDown();
                return;
            default:

                option = REPORT_PREVIEW_HIGH.TERMS;

                this.view.showDropDown();
                return;
        }
    }
}
