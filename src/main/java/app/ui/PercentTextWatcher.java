package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/**
 * Recomputes the percentage field from the two number fields; the busy flag stops our own write
 * back into the percentage box from triggering the watcher again.
 */
public class PercentTextWatcher implements TextWatcher {
    public final ASSESSMENTS assessments;

    public PercentTextWatcher(ASSESSMENTS assessments) {
        this.assessments = assessments;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (assessments.busy) {
            return;
        }
        double score = EditTextNumbers.readNumber(assessments.fieldInput);
        double max = EditTextNumbers.readNumber(assessments.notesInput);
        // Score 45 over max 60 gives 75.0; a max of zero or below gives 0.0 instead of dividing.
        double percent = max > 0 ? (score * 100.0 / max) : 0.0;
        assessments.busy = true;
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        assessments.extraInput.setText(String.format(Locale.US, "%.1f", percent));
        assessments.busy = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
