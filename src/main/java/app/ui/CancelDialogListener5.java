/*
 * Dialog button handler that cancels its dialog when clicked, which closes it and also runs any
 * cancel listener set on that dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

public class CancelDialogListener5 implements DialogInterface.OnClickListener {
    public CancelDialogListener5(PDF_VIEW_SYLLABUS syllabus) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
