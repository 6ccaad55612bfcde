/*
 * Attaches the button handlers once the dialog has been shown, for either of two report screens
 * picked by kind. Both kinds give the positive button an AddStudentClickListener holding the
 * owner, the four input fields, the preferences and the dialog, so that listener reads the inputs
 * at click time. The kinds differ only in the negative button's listener. Because the owner is
 * stored as Object, onShow casts it back according to kind.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportDialogListener2 implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final AutoCompleteTextView nameInput, gradeInput, subjectInput, termInput;
    public final SharedPreferences prefs;
    /**
     * Stored as Object so that one listener class can serve both screens. The kind field decides
     * the cast.
     */
    public final Object owner; // REPORT_PREVIEW or REPORT_PREVIEW_HIGH
    /**
     * kind is set only by the constructor whose parameter type matches the owner, so the cast in
     * onShow always succeeds.
     */
    public final int kind;     // 0=>REPORT_PREVIEW, 1=>REPORT_PREVIEW_HIGH

    public ReportDialogListener2(REPORT_PREVIEW o,
                                        AlertDialog dialog,
                                        AutoCompleteTextView nameInput,
                                        AutoCompleteTextView gradeInput,
                                        AutoCompleteTextView subjectInput,
                                        AutoCompleteTextView termInput,
                                        SharedPreferences prefs) {
        this.kind = 0; this.owner = o;
        this.dialog = dialog; this.nameInput = nameInput; this.gradeInput = gradeInput;
        this.subjectInput = subjectInput; this.termInput = termInput; this.prefs = prefs;
    }

    public ReportDialogListener2(REPORT_PREVIEW_HIGH o,
                                        AlertDialog dialog,
                                        AutoCompleteTextView nameInput,
                                        AutoCompleteTextView gradeInput,
                                        AutoCompleteTextView subjectInput,
                                        AutoCompleteTextView termInput,
                                        SharedPreferences prefs) {
        this.kind = 1; this.owner = o;
        this.dialog = dialog; this.nameInput = nameInput; this.gradeInput = gradeInput;
        this.subjectInput = subjectInput; this.termInput = termInput; this.prefs = prefs;
    }

    /**
     * AlertDialog.getButton returns null until the dialog has been created, so the listeners can
     * only be attached from onShow.
     */
    @Override
    public final void onShow(DialogInterface d) {
        switch (kind) {
            case 0: {
                final REPORT_PREVIEW o = (REPORT_PREVIEW)owner;
                // Taking over the button listeners after the dialog is shown
                // keeps a click from dismissing the dialog on its own.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new AddStudentClickListener(o, nameInput, gradeInput, subjectInput, termInput, prefs, dialog));

                // On REPORT_PREVIEW, cancel is handled by ActionClickListener2 with only the
                // dialog.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setOnClickListener(new ActionClickListener2(dialog));
            }
            break;
            case 1: {
                final REPORT_PREVIEW_HIGH o = (REPORT_PREVIEW_HIGH)owner;
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new AddStudentClickListener(o, nameInput, gradeInput, subjectInput, termInput, prefs, dialog));

                // On REPORT_PREVIEW_HIGH, cancel is handled by DismissClickListener14 with the
                // dialog and 0.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setOnClickListener(new DismissClickListener14(dialog, 0));

            }
            break;
        }
    }
}
