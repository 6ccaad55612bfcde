/*
 * Opens the drop-down list of a given AutoCompleteTextView when it is clicked; the mode passed to
 * the constructor chooses which static array the click reads.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DropDownClickListener2 implements View.OnClickListener {
    public final AutoCompleteTextView view;
    public final int mode;

    @Override
    public final void onClick(View v) {
        // Modes 0 and 1 read ASSESSMENTS.assessmentTypes; any other value, including negative
        // ones, reads REPORT_PREVIEW.TERMS. Each path ends with showDropDown on the stored view.
        switch (this.mode) {
            case 0:
                AutoCompleteTextView textView = this.view;
                String[] types = ASSESSMENTS.assessmentTypes;
                textView.showDropDown();
                return;
            case 1:
                AutoCompleteTextView dropDownView = this.view;
                String[] entries = ASSESSMENTS.assessmentTypes;
                dropDownView.showDropDown();
                return;
            default:
                dropDownView = this.view;
                entries = REPORT_PREVIEW.TERMS;
                dropDownView.showDropDown();
        }
    }

    public DropDownClickListener2(AutoCompleteTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
