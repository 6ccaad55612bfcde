package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/**
 * Fills the result field with one input taken as a percentage of another, whenever the text it
 * watches changes.
 */
public class PercentageWatcher implements TextWatcher {
    public final ASSESSMENTS assessments;

    public void afterTextChanged(Editable editable) {
        // busy is set around the setText below, so a change made by this watcher is not
        // recalculated as if the user had typed it.
        if (this.assessments.busy) {
            return;
        }
        double d1 = EditTextNumbers.readNumber(this.assessments.extraInput);
        double d2 = EditTextNumbers.readNumber(this.assessments.notesInput);
        // Runs only when the notes value is positive and the extra value is not negative;
        // otherwise the result field is left unchanged.
        if ((d2 > 0.0D) && (d1 >= 0.0D)) {
            double d3 = d1 * d2 / 100.0D;
            this.assessments.busy = true;
            EditText resultInput = this.assessments.fieldInput;
            String str;
            // Whole results are shown without a decimal point, and other results are shown with
            // one decimal. For example, 45 and 80 give "36", while 45 and 50 give "22.5".
            if (d3 == Math.floor(d3)) {
                str = String.valueOf((int) d3);
            } else {
                str = String.format(Locale.US, "%.1f", new Object[]{Double.valueOf(d3)});
            }
            resultInput.setText(str);
            EditText cursorInput = this.assessments.fieldInput;
            // Moves the cursor to the end of the new text.
            cursorInput.setSelection(cursorInput.getText().length());
            this.assessments.busy = false;
        }
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    public PercentageWatcher(ASSESSMENTS assessments) {
        this.assessments = assessments;
    }
}
