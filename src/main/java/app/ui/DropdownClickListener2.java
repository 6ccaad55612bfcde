/*
 * Click handler that opens an AutoCompleteTextView's suggestion list; the mode given at
 * construction picks the branch.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DropdownClickListener2 implements View.OnClickListener {

    public final AutoCompleteTextView field;
    public final int mode;

    public DropdownClickListener2(AutoCompleteTextView examTerm, int mode) {
        this.mode = mode;
        this.field=examTerm;
    }

    @Override
    public final void onClick(View v) {
        // Every branch ends by calling showDropDown(), so the visible result is the same for any
        // mode. Modes 0 to 3 have their own case, and any other value, including negatives, falls
        // into default.
        switch(mode) {
            case 0:
                String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
                field.showDropDown();
                break;
            case 1:
                String[] terms = REPORT_PREVIEW.TERMS;
                field.showDropDown();
                break;
            case 2:
                String[] teams = REPORT_PREVIEW.TERMS;
                field.showDropDown();
                break;
            case 3:
                String[] teamz = REPORT_PREVIEW_HIGH.TERMS;
                field.showDropDown();
                break;
            default:
                String[] subjectz = REPORT_PREVIEW_HIGH.TERMS;
                field.showDropDown();
                break;
        }
    }
}
