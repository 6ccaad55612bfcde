/*
 * Focus listener that opens the dropdown list of the given AutoCompleteTextView whenever the field
 * gains focus, so the list appears without typing; losing focus does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class DropDownFocusListener implements View.OnFocusChangeListener {
    public final AutoCompleteTextView dropDownView;

    public DropDownFocusListener(AutoCompleteTextView dropDownView) {
        this.dropDownView = dropDownView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String[] suggestions = ASSESSMENTS.suggestions;
        if (hasFocus) {
            dropDownView.showDropDown();
        }
    }
}
