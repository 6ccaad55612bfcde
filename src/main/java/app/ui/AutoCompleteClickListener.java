/*
 * Responds to a click on an AutoCompleteTextView: with mode 0 it posts a DropDownRunnable for the
 * view onto the view's message queue, and with any other mode it shows the view's drop-down list
 * straight away.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class AutoCompleteClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoCompleteTextView view;

    public AutoCompleteClickListener(AutoCompleteTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        switch (mode) {
            case 0:
                AutoCompleteTextView view = this.view;
                String[] terms = ASSESSMENTS.TERMS;
                view.getClass();
                // post runs the task later on the UI thread rather than inside this click handler.
                view.post(new DropDownRunnable(view));
                return;
            default:
                view = this.view;
                terms = REPORT_PREVIEW_HIGH.TERMS;
                view.showDropDown();
        }
    }
}
