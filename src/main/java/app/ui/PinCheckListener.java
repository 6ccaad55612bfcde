/*
 * OK-button handler for PIN prompts on the REPORT_PREVIEW_HIGH screen. Each click re-reads the
 * field, so the check uses the text present at tap time, compares it with the teacher_pin string
 * resource and either runs the stored action or shows a toast. Mode only selects how a null action
 * is treated, and modes 1 and above behave the same.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Click handler for the PIN dialogs in {@link REPORT_PREVIEW_HIGH}: the trimmed
 * input is compared with the PIN and the action runs on a match, otherwise a
 * "Wrong PIN." message is shown. Mode 0 runs the action without a null check;
 * the other modes skip a null action.
 */
public final class PinCheckListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction; any value other than 0 and 1 takes the default branch.
     */
    public final int mode;

    public final REPORT_PREVIEW_HIGH target;

    public final EditText pinField;

    /**
     * Runs on the UI thread inside the click, so long work here blocks the dialog's dismissal.
     */
    public final Runnable onSuccess;

    public PinCheckListener(REPORT_PREVIEW_HIGH target, EditText pinField, Runnable onSuccess, int mode) {
        this.mode = mode;
        this.target = target;
        this.pinField = pinField;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                {
                    REPORT_PREVIEW_HIGH s = target;
                    EditText pi = pinField;
                    Runnable pend = onSuccess;
                    String pin_input = pi.getText().toString().trim();
                    // The match is exact and case-sensitive; only leading and trailing spaces are
                    // ignored, so a PIN typed with surrounding spaces still passes but one with a
                    // different letter case fails.
                    if (s.getString(R.string.teacher_pin).equals(pin_input)) {
                        pend.run();
                    } else {
                        s.showToast("Wrong PIN.");
                    }
                    break;
                }
            case 1:
                {
                    REPORT_PREVIEW_HIGH s = target;
                    EditText pi = pinField;
                    Runnable intent = onSuccess;
                    String pin_input = pi.getText().toString().trim();
                    if (s.getString(R.string.teacher_pin).equals(pin_input)) {
                        // With a null action a correct PIN does nothing at all: nothing runs and
                        // no toast appears.
                        if (intent != null) {
                            intent.run();
                        }
                    } else {
                        // A wrong PIN only shows the toast; the field is left untouched for
                        // another attempt if the dialog stays.
                        s.showToast("Wrong PIN.");
                    }
                    break;
                }
            default:
                {
                    REPORT_PREVIEW_HIGH s = target;
                    EditText pi = pinField;
                    Runnable wrong = onSuccess;
                    String pin_input = pi.getText().toString().trim();
                    if (s.getString(R.string.teacher_pin).equals(pin_input)) {
                        // Same null tolerance as mode 1.
                        if (wrong != null) {
                            wrong.run();
                        }
                    } else {
                        s.showToast("Wrong PIN.");
                    }
                    break;
                }
        }
    }
}
