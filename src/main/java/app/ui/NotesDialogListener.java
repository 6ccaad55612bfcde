/*
 * Dialog click listener that ignores which button was pressed and calls continueAfterDialog on the
 * held Draw2_MULTIPLE_CHOICE_BY_NOTES screen; the dialog is not closed here.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_NOTES;

/**
 * Passes the dialog click on to the notes screen.
 */
public class NotesDialogListener implements DialogInterface.OnClickListener {
    private final Draw2_MULTIPLE_CHOICE_BY_NOTES notes;

    public NotesDialogListener(Draw2_MULTIPLE_CHOICE_BY_NOTES notes) {
        this.notes = notes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        notes.continueAfterDialog();
    }
}
