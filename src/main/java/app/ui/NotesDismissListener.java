/*
 * Dialog button handler that only dismisses the dialog, without running its cancel listener; the
 * host is discarded.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_NOTES;

public class NotesDismissListener implements DialogInterface.OnClickListener {
    public NotesDismissListener(Draw2_MULTIPLE_CHOICE_BY_NOTES host) { }
    @Override public void onClick(DialogInterface d, int which) { d.dismiss(); }
}
