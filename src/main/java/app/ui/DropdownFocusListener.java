/*
 * When the text field gains focus, posts a DispatchRunnable2 for it, so the work runs later on the
 * UI thread rather than inside this callback; losing focus does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class DropdownFocusListener implements View.OnFocusChangeListener {
    public final AutoCompleteTextView textView;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AutoCompleteTextView textView = this.textView;
        String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
        if (hasFocus) {
            textView.post(new DispatchRunnable2(textView));
        }
    }

    public DropdownFocusListener(AutoCompleteTextView autoCompleteTextView) {
        this.textView = autoCompleteTextView;
    }
}
