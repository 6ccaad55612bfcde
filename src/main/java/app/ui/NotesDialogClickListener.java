/*
 * Dialog button handler that forwards every click, whichever button was pressed, to
 * handleDialogChoice on the stored screen.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_NOTES;

public class NotesDialogClickListener implements DialogInterface.OnClickListener {
    public final Draw_MULTIPLE_CHOICE_BY_NOTES notes;
    public NotesDialogClickListener(Draw_MULTIPLE_CHOICE_BY_NOTES notes) {
        this.notes = notes;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
        notes.handleDialogChoice();
    }
}
