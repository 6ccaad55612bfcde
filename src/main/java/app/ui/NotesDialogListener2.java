/*
 * The constructor keeps no reference to the given activity, and the empty onClick adds nothing
 * beyond the dialog's own button handling.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_NOTES;

/**
 * NotesDialogListener2.java
 * Dialog button listener that does nothing.
 */
public class NotesDialogListener2 implements DialogInterface.OnClickListener
{
    public NotesDialogListener2(Draw_MULTIPLE_CHOICE_BY_NOTES activity)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
