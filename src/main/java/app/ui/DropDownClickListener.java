/*
 * Click handler that opens the suggestion list of the given AutoCompleteTextView.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropDownClickListener implements View.OnClickListener {

    public final AutoCompleteTextView dropDownView;

    // Sub-selector: 0: ASSESSMENTS, otherwise: REPORT_PREVIEW
    public final int index;

    @Override
    public final void onClick(View v) {

        // Every index (0, 1 or any other) takes the same path, so index does not change what a
        // click does.
        switch (index) {
            case 0:
                this.dropDownView.showDropDown();
                break;
            case 1:
                this.dropDownView.showDropDown();
                break;
            default:
                this.dropDownView.showDropDown();
                break;
        }
    }

    public DropDownClickListener(AutoCompleteTextView dropDownView, int index) {

        this.index = index;
        this.dropDownView = dropDownView;
    }
}
