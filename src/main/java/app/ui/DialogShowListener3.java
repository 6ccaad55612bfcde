/*
 * Wires the buttons of an AlertDialog once it is on screen. Save gets a DialogClickHandler built
 * from the report preview, the text field and the dialog, and the negative button gets a
 * ViewClickHandler holding the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import app.ui2.ViewClickHandler;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final REPORT_PREVIEW preview;
    public final AlertDialog dialog;
    public final EditText input;

    public DialogShowListener3(REPORT_PREVIEW activity, AlertDialog dialog, EditText input) {
        this.preview=activity;
        this.dialog=dialog;
        this.input=input;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        REPORT_PREVIEW preview = this.preview;
        AlertDialog dialog = this.dialog;
        EditText input = this.input;
        String[] terms = REPORT_PREVIEW.TERMS;

        // getButton returns the buttons only after the dialog is shown, which is why this runs in
        // onShow; a listener set on the button itself replaces the dialog's own click-then-dismiss
        // handling.
        Button saveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        saveButton.setOnClickListener(new DialogClickHandler(preview, input, dialog));

        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new ViewClickHandler(dialog));
    }
}
