/*
 * Ignores the activity it is given. Any button click cancels the dialog, which also fires the
 * dialog's cancel listener if one is set.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

/**
 * SyllabusDialogCloser.java
 *
 * Cancels the dialog it is attached to.
 */
public class SyllabusDialogCloser implements DialogInterface.OnClickListener
{
    public SyllabusDialogCloser(PDF_VIEW_SYLLABUS activity)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
