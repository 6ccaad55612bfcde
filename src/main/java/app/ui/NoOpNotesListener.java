/*
 * Dialog click listener with an empty handler; it ignores the activity passed to its constructor.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_NOTES;

public class NoOpNotesListener implements DialogInterface.OnClickListener {
    public NoOpNotesListener(Draw2_MULTIPLE_CHOICE_BY_NOTES notes) {}
    @Override public void onClick(DialogInterface dialog, int which) {}
}
